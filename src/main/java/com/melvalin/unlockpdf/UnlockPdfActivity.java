package com.melvalin.unlockpdf;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.io.IOException;

import pdf.unlock.app.User;

/**
 * Home screen: shows the PDF passed as the "file" extra, saves a copy without its security into
 * the output folder, and leads to the picker, the result folder and the referral screen.
 */
public class UnlockPdfActivity extends AppCompatActivity {
    public File file;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_pdf);

        file = (File) getIntent().getSerializableExtra("file");
        if (file != null) {
            ((TextView) findViewById(R.id.tv_file)).setText(file.getAbsolutePath());
        }

        findViewById(R.id.btn_unlock).setOnClickListener(view -> unlock());
        findViewById(R.id.btn_select_file).setOnClickListener(view -> {
            startActivity(new Intent(this, SelectFile_Activity.class));
            finish();
        });
        findViewById(R.id.btn_result_folder).setOnClickListener(view -> startActivity(
                new Intent(this, ResultFolderActivity.class).putExtra("isNoAds", isNoAds())));
        findViewById(R.id.btn_referral).setOnClickListener(view ->
                startActivity(new Intent(this, ReferralActivity.class)));
    }

    /** Saves the file without security, under the same name, into the output folder. */
    public void unlock() {
        if (file == null) {
            Toast.makeText(this, R.string.choose_file_first, Toast.LENGTH_SHORT).show();
            return;
        }
        String password = ((EditText) findViewById(R.id.et_password)).getText().toString();
        File folder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Unlock PDF");
        } else {
            folder = new File(Environment.getExternalStorageDirectory(), "Unlock PDF");
        }
        File output = new File(folder, file.getName());
        try (PDDocument document = Loader.loadPDF(file, password)) {
            document.setAllSecurityToBeRemoved(true);
            folder.mkdirs();
            document.save(output);
            Toast.makeText(this, getString(R.string.saved_to, output.getAbsolutePath()), Toast.LENGTH_LONG).show();
        } catch (InvalidPasswordException e) {
            Toast.makeText(this, R.string.wrong_password, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Log.v("trace---", "unlock failed: " + e);
            Toast.makeText(this, R.string.unlock_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /** True while the user saved by ReferralActivity has ad-free time left. */
    public boolean isNoAds() {
        String userJson = getSharedPreferences("MyPreference", MODE_PRIVATE).getString("User", "");
        User user = new Gson().fromJson(userJson, User.class);
        return user != null && user.getNoAdsExpiry() > System.currentTimeMillis();
    }
}
