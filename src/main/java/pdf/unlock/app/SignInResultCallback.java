package pdf.unlock.app;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import b.b.c.o.b_2;
import b.b.c.o.c_2;
import b.b.c.o.h;
import b.b.c.o.l;
import b.b.c.o.n;
import b.b.c.o.q;
import b.b.c.o.u.s0;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseUser;
import com.melvalin.unlockpdf.ReferralActivity;

/**
 * Takes the sign-in screen's result: signs the account in, keeps it in the sign-in storage, then
 * loads its record, or first makes one with a new referral code when there is none.
 */
public class SignInResultCallback implements ActivityResultCallback<ActivityResult> {
    private final ReferralActivity activity;

    public SignInResultCallback(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        GoogleSignInAccount account = data == null ? null
                : (GoogleSignInAccount) data.getSerializableExtra("googleSignInAccount");
        if (result.getResultCode() != Activity.RESULT_OK || account == null) {
            Log.v("trace--", "sign in cancelled");
            return;
        }
        activity.auth.currentUser = new FirebaseUser(account.getId(), account.getDisplayName());
        b.b.b.c.b.a.e.c.n.a(activity).b_4 = account;

        n userRef = h.b().d("users/" + activity.auth.currentUser.getUid());
        q listener = new q() {
            @Override
            public void a(c_2 error) {}
            @Override
            public void b(b_2 dataSnapshot) {
                if (dataSnapshot.a.g.getValue() != null) {
                    activity.loadUserData();
                } else {
                    activity.generateReferralCode(6);
                }
            }
        };
        userRef.a(new s0(userRef.a_5, new l(userRef, listener), userRef.c()));
    }
}
