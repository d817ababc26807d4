package com.melvalin.unlockpdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pdf.unlock.app.User;

@RunWith(RobolectricTestRunner.class)
public class UnlockPdfActivityTest {
    private final File docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

    private static UnlockPdfActivity home(File file) {
        return Robolectric.buildActivity(UnlockPdfActivity.class, new Intent().putExtra("file", file)).setup().get();
    }

    @Test
    public void showsTheHandedFileAndLeadsToThePicker() {
        UnlockPdfActivity home = home(null);
        home.findViewById(R.id.btn_unlock).performClick();
        assertEquals("Choose a PDF first", ShadowToast.getTextOfLatestToast());

        File file = new File(docs, "report.pdf");
        home = home(file);
        assertEquals(file.getAbsolutePath(), ((TextView) home.findViewById(R.id.tv_file)).getText().toString());
        home.findViewById(R.id.btn_select_file).performClick();
        assertEquals(SelectFile_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void unlocksIntoTheOutputFolderOnlyWithTheRightPassword() throws Exception {
        File locked = new File(docs, "locked.pdf");
        docs.mkdirs();
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.protect(new StandardProtectionPolicy("owner", "secret", new AccessPermission()));
            document.save(locked);
        }
        File output = new File(docs, "Unlock PDF/locked.pdf");
        UnlockPdfActivity home = home(locked);
        ((EditText) home.findViewById(R.id.et_password)).setText("wrong");
        home.findViewById(R.id.btn_unlock).performClick();
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(output.exists());

        ((EditText) home.findViewById(R.id.et_password)).setText("secret");
        home.findViewById(R.id.btn_unlock).performClick();
        assertEquals("Saved to " + output.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        try (PDDocument unlocked = Loader.loadPDF(output)) {
            assertFalse(unlocked.isEncrypted());
        }
    }

    @Test
    public void resultFolderIsAdFreeWhileTheSavedUserHasTimeLeft() {
        UnlockPdfActivity home = home(null);
        home.findViewById(R.id.btn_result_folder).performClick();
        assertFalse(shadowOf(home).getNextStartedActivity().getBooleanExtra("isNoAds", true));

        User user = new User();
        user.noAdsExpiry = System.currentTimeMillis() + 60_000;
        home.getSharedPreferences("MyPreference", Context.MODE_PRIVATE).edit().putString("User", new Gson().toJson(user)).commit();
        home.findViewById(R.id.btn_result_folder).performClick();
        Intent results = shadowOf(home).getNextStartedActivity();
        assertEquals(ResultFolderActivity.class.getName(), results.getComponent().getClassName());
        assertTrue(results.getBooleanExtra("isNoAds", false));
    }
}
