package pdf.unlock.app;

import android.content.Intent;
import android.view.View;

import com.melvalin.unlockpdf.R;
import com.melvalin.unlockpdf.ReferralActivity;

/**
 * Shares the referral link through the apps that take plain text.
 */
public class InviteClickListener implements View.OnClickListener {
    private final ReferralActivity activity;

    public InviteClickListener(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.refLink);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.invite_friends)));
    }
}
