package pdf.unlock.app;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.melvalin.unlockpdf.ReferralActivity;

/**
 * The get-code button: launches the Google sign-in screen; SignInResultCallback takes its result.
 */
public class SignInClickListener implements View.OnClickListener {
    private final GoogleSignInClient client;
    private final ActivityResultLauncher<Intent> launcher;

    public SignInClickListener(ReferralActivity activity, GoogleSignInClient client,
                               ActivityResultLauncher<Intent> launcher) {
        this.client = client;
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        launcher.launch(client.getSignInIntent());
    }
}
