package pdf.unlock.app;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.melvalin.unlockpdf.ReferralActivity;

/**
 * Hears which users hold a drawn referral code: a free code goes to the signed-in user, whose
 * record is written and then loaded; a code already held leads to a new draw.
 */
public class ReferralCodeQueryListener implements ValueEventListener {
    private final ReferralActivity activity;
    private final String code;

    public ReferralCodeQueryListener(ReferralActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onCancelled(DatabaseError error) {}

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() != null) {
            activity.generateReferralCode(6);
            return;
        }
        activity.user.referral_code = code;
        activity.user.name = activity.auth.currentUser.getDisplayName();
        FirebaseDatabase.getInstance().getReference("users/" + activity.auth.currentUser.getUid()).setValue(activity.user);
        activity.loadUserData();
    }
}
