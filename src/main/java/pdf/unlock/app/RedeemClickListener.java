package pdf.unlock.app;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.FirebaseDatabase;
import com.melvalin.unlockpdf.R;
import com.melvalin.unlockpdf.ReferralActivity;

/**
 * Turns each reward point into one ad-free day, counted from the later of now and the current
 * expiry, and writes the user's record, whose listener (loadUserData) shows it.
 */
public class RedeemClickListener implements View.OnClickListener {
    private final ReferralActivity activity;

    public RedeemClickListener(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        User user = activity.user;
        if (user.referralPoints <= 0) {
            Toast.makeText(activity, R.string.no_points, Toast.LENGTH_SHORT).show();
            return;
        }
        long now = System.currentTimeMillis();
        user.noAdsExpiry = Math.max(now, user.noAdsExpiry) + user.referralPoints * 24L * 60 * 60 * 1000;
        user.referralPoints = 0;
        user.lastRedeemTime = now;
        FirebaseDatabase.getInstance().getReference("users/" + activity.auth.currentUser.getUid()).setValue(user);
    }
}
