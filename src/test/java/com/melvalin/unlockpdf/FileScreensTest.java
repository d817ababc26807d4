package com.melvalin.unlockpdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileScreensTest {
    private final File docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

    private static void make(File folder, String... names) throws Exception {
        folder.mkdirs();
        for (String name : names) {
            new File(folder, name).createNewFile();
        }
    }

    private static List<String> names(Activity activity) {
        ListView list = activity.findViewById(R.id.fileList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(list.getAdapter().getItem(i).toString());
        }
        return names;
    }

    private static Intent tap(Activity activity, int position) {
        ((ListView) activity.findViewById(R.id.fileList)).performItemClick(null, position, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pickerListsFoldersThenPdfsGoesUpAndHandsOnThePickedPdf() throws Exception {
        make(new File(docs, "Sub"), "c.pdf");
        make(docs, "b.pdf", "A.PDF", "notes.txt", ".pdf", "c.pdf.bak");
        SelectFile_Activity picker = Robolectric.setupActivity(SelectFile_Activity.class);
        assertEquals(List.of("Sub", "A.PDF", "b.pdf"), names(picker));
        tap(picker, 0);
        assertEquals(List.of("c.pdf"), names(picker));
        shadowOf(picker).clickMenuItem(android.R.id.home);
        shadowOf(picker).clickMenuItem(android.R.id.home);
        assertEquals(docs.getParent(), ((TextView) picker.findViewById(R.id.tvPath)).getText());
        shadowOf(picker).clickMenuItem(android.R.id.home);
        assertEquals(UnlockPdfActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());

        picker = Robolectric.setupActivity(SelectFile_Activity.class);
        Intent home = tap(picker, 2);
        assertEquals(UnlockPdfActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(new File(docs, "b.pdf"), home.getSerializableExtra("file"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void resultFolderShowsAdsUnlessNoAdsAndOpensFoldersAndPdfs() throws Exception {
        File output = new File(docs, "Unlock PDF");
        make(new File(output, "old"));
        make(output, "a.pdf", "a.txt");
        ResultFolderActivity results = Robolectric.setupActivity(ResultFolderActivity.class);
        assertEquals(View.VISIBLE, results.findViewById(R.id.adView).getVisibility());
        assertEquals(List.of("old", "a.pdf"), names(results));
        Intent browse = tap(results, 0);
        assertEquals(OpenResultActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(new File(output, "old"), browse.getSerializableExtra("folder"));
        assertEquals(Intent.ACTION_VIEW, tap(results, 1).getAction());

        results = Robolectric.buildActivity(ResultFolderActivity.class, new Intent().putExtra("isNoAds", true)).setup().get();
        assertEquals(View.GONE, results.findViewById(R.id.adView).getVisibility());
        shadowOf(results.getApplication()).checkActivities(true);
        tap(results, 1);
    }

    @Test
    public void browsesTheFolderHandedOnAndOpensAPdfInAViewer() throws Exception {
        make(new File(docs, "Unlock PDF/sub"), "d.pdf");
        OpenResultActivity browser = Robolectric.buildActivity(OpenResultActivity.class,
                new Intent().putExtra("folder", new File(docs, "Unlock PDF"))).setup().get();
        tap(browser, 0);
        Intent viewer = tap(browser, 0);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertTrue(viewer.getData().toString().startsWith("content://com.melvalin.unlockpdf.provider/"));
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        shadowOf(browser.getApplication()).checkActivities(true);
        tap(browser, 0);
        assertEquals("No app to view PDF files", ShadowToast.getTextOfLatestToast());
        shadowOf(browser).clickMenuItem(android.R.id.home);
        assertTrue(browser.isFinishing());

        browser = Robolectric.setupActivity(OpenResultActivity.class);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "JPG Document").getPath(),
                ((TextView) browser.findViewById(R.id.tvPath)).getText());
    }
}
