package com.melvalin.unlockpdf;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.file.browser.FileItem;
import app.file.browser.FileListAdapter;
import app.file.browser.FileOrderComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists subfolders and PDF files of one folder, and opens a tapped PDF in another app.
 */
public class OpenResultActivity extends AppCompatActivity {
    public File currentFolder;
    public static final int DEFAULT_VALUE =0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_result);
        Toolbar toolbar = findViewById(R.id.toolbar_jpg_result);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // folder passed by the caller, if any
        Bundle extras = getIntent().getExtras();
        // If present, the "folder" extra must hold a File, or this cast fails.
        File directoryFile = extras != null ? (File) extras.get("folder") : null;
        // Without a "folder" extra, the list starts at "JPG Document" under the external storage
        // root.
        currentFolder=new File(Environment.getExternalStorageDirectory().toString(),"JPG Document/");

        // A passed folder slides in from the right; the default folder slides in from the left.
        if(directoryFile!=null){
            currentFolder=directoryFile;
            refreshFileList(true);
        }
        else{
            refreshFileList(false);
        }

    }
    /**
     * forward true slides the list in from the right edge and false from the left, both over 200
     * ms.
     */
    public void refreshFileList(boolean forward){
        // display the full path of current folder
        TextView tv=findViewById(R.id.tvPath);
        tv.setText(currentFolder.getAbsolutePath());

        ArrayList<FileItem> fileList=new ArrayList<>();
        File []files=currentFolder.listFiles();
        // A missing or unreadable folder gives null. The path text is already updated, but the
        // previous list and click handler stay.
        if(files==null)
            return;
        Arrays.sort(files, new FileOrderComparator());
        for(int i=0;i<files.length;i++){
            File file=files[i];
            if(file.isDirectory()){
                fileList.add(new FileItem(file));
            }
            else{
                // only show the pdf files
                int pos=files[i].getName().lastIndexOf(".");
                // pos > 0 skips names with no dot (-1) and names whose only dot leads, like
                // ".pdf". "Report.PDF" gives pos 6 and ext ".pdf".
                if(pos>0){
                    String ext=files[i].getName().substring(pos).toLowerCase();
                    if(ext.equals(".pdf")){
                        fileList.add(new FileItem(file));
                    }
                }
            }
        }

        // use a custom adapter to display the files
        ListView lv=findViewById(R.id.fileList);
        FileListAdapter adapter=new FileListAdapter(fileList,this);
        lv.setAdapter(adapter);

        // animate the listView
        Animation anim;
        if(forward){
            anim=new TranslateAnimation(Animation.RELATIVE_TO_PARENT,1.0f,Animation.RELATIVE_TO_PARENT,0,Animation.RELATIVE_TO_PARENT,0,Animation.RELATIVE_TO_PARENT,0);
            anim.setDuration(200);
            anim.setInterpolator(new AccelerateInterpolator());
        }
        else{
            anim=new TranslateAnimation(Animation.RELATIVE_TO_PARENT,-1.0f,Animation.RELATIVE_TO_PARENT,0,Animation.RELATIVE_TO_PARENT,0,Animation.RELATIVE_TO_PARENT,0);
            anim.setDuration(200);
            anim.setInterpolator(new AccelerateInterpolator());
        }
        lv.startAnimation(anim);


        //handle item clicking
        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each refresh sets a new adapter and listener, so position always indexes this
                // call's list.
                FileItem fileItem = (FileItem) parent.getAdapter().getItem(position);
                if (fileItem.file.isDirectory()) {
                    currentFolder = fileItem.file;
                    refreshFileList(false);
                }
                else{
                    // open the pdf in an external viewer
                    String filetype =  "application/pdf";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri;
                    if( Build.VERSION.SDK_INT< Build.VERSION_CODES.N){
                        uri = Uri.fromFile(fileItem.file);
                    }
                    else {
                        uri = FileProvider.getUriForFile(getApplicationContext(),  getApplicationContext().getPackageName() + ".provider", fileItem.file);
                    }
                    intent.setDataAndType(uri, filetype);
                    // The read grant lets the viewer open the URI. NO_HISTORY keeps the viewer out
                    // of the back stack once the user leaves it.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_viewer, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        lv.setOnItemClickListener(onItemClickListener);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_jpg_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
