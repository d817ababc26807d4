package pdf.unlock.app;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.melvalin.unlockpdf.ReferralActivity;

/**
 * The get-code button: launches the Google sign-in screen; SignInResultCallback takes its result.
 */
public class SignInClickListener implements View.OnClickListener {
    private final b.b.b.c.b.a.e.a_2 client;
    private final ActivityResultLauncher<Intent> launcher;

    public SignInClickListener(ReferralActivity activity, b.b.b.c.b.a.e.a_2 client,
                               ActivityResultLauncher<Intent> launcher) {
        this.client = client;
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        launcher.launch(client.getSignInIntent());
    }
}
