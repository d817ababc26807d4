package pdf.unlock.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.melvalin.unlockpdf.R;
import com.melvalin.unlockpdf.ReferralActivity;

/**
 * Puts the referral link on the clipboard.
 */
public class CopyLinkClickListener implements View.OnClickListener {
    private final ReferralActivity activity;

    public CopyLinkClickListener(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("referral link", activity.refLink));
        Toast.makeText(activity, R.string.link_copied, Toast.LENGTH_SHORT).show();
    }
}
