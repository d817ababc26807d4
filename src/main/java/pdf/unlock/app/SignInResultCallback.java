package pdf.unlock.app;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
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
        Storage.getInstance(activity).savedAccount = account;

        Query userRef = FirebaseDatabase.getInstance()
                .getReference("users/" + activity.auth.currentUser.getUid());
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {}
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    activity.loadUserData();
                } else {
                    activity.generateReferralCode(6);
                }
            }
        };
        userRef.addListenerForSingleValueEvent(listener);
    }
}
