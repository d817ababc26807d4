package com.melvalin.unlockpdf;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.file.browser.FileItem;
import app.file.browser.FileListAdapter;
import app.file.browser.FileOrderComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lets the user pick a PDF starting in the public Documents folder and passes it to
 * UnlockPdfActivity.
 */
public class SelectFile_Activity extends AppCompatActivity {
    public File currentFolder;
    public File rootFolder;

    public static final int DEFAULT_VALUE =0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_file);

        Toolbar toolbar = findViewById(R.id.toolbar_select_file);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        currentFolder=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // Going up stops at the parent of Documents. onSupportNavigateUp() checks against this folder.
        rootFolder=currentFolder.getParentFile();


        //refresh file list after first create activity
        refreshFileList(false);
    }


    public void refreshFileList(boolean forward){
        // display the full path of current folder
        TextView tv=findViewById(R.id.tvPath);
        tv.setText(currentFolder.getAbsolutePath());

        ArrayList<FileItem> fileList=new ArrayList<>();
        File []files=currentFolder.listFiles();
        // An unreadable folder gives null. The new path shows, but the previous list stays.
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
                // "Scan.Pdf" passes as ".pdf"; ".pdf" alone or a name without a dot is dropped.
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
                FileItem fileItem = (FileItem) parent.getAdapter().getItem(position);
                if (fileItem.file.isDirectory()) {
                    currentFolder = fileItem.file;
                    // Going into a folder slides the list in from the left; going up in onSupportNavigateUp() slides
                    // it in from the right.
                    refreshFileList(false);
                }
                else{
                    File file = fileItem.file;
                    Intent intent = new Intent(SelectFile_Activity.this,UnlockPdfActivity.class);
                    // The File travels as the "file" extra. Finishing keeps the picker out of the
                    // back stack.
                    intent.putExtra("file",file);
                    startActivity(intent);
                    finish();
                }
            }
        };
        lv.setOnItemClickListener(onItemClickListener);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Paths are compared as absolute strings, so separate File objects for the same folder
        // match.
        if (currentFolder.getAbsolutePath().equals(rootFolder.getAbsolutePath())) {
            // root folder reached.
            Intent intent=new Intent(this,UnlockPdfActivity.class);
            startActivity(intent);
            finish();
            // At the root, a new UnlockPdfActivity replaces the picker and the method returns
            // false. Anywhere else it moves up one level and returns true.
            return false;
        } else {

            currentFolder = currentFolder.getParentFile();
            refreshFileList(true);
            return true;
        }
    }



}
