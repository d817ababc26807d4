package app.file.browser;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each FileItem as a row with the file's name.
 */
public class FileListAdapter extends ArrayAdapter<FileItem> {
    public FileListAdapter(ArrayList<FileItem> items, Context context) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
