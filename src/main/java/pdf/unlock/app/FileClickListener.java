package pdf.unlock.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.file.browser.FileItem;

import com.melvalin.unlockpdf.OpenResultActivity;
import com.melvalin.unlockpdf.R;
import com.melvalin.unlockpdf.ResultFolderActivity;

import java.io.File;

/**
 * Taps in the result folder: a folder opens in OpenResultActivity, a PDF in a viewer app.
 */
public class FileClickListener implements AdapterView.OnItemClickListener {
    private final ResultFolderActivity activity;

    public FileClickListener(ResultFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = ((FileItem) parent.getAdapter().getItem(position)).file;
        Intent intent;
        if (file.isDirectory()) {
            intent = new Intent(activity, OpenResultActivity.class);
            intent.putExtra("folder", file);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(file)
                    : FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_viewer, Toast.LENGTH_SHORT).show();
        }
    }
}
