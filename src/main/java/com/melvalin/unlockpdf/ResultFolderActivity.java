/*
 * Shows the app's output folder and what it holds. Depending on the "isNoAds" extra, onCreate
 * either loads a banner ad or hides its view. It then picks the folder by API level and calls
 * listPdfFiles. That method shows the path, sorts the entries with FileOrderComparator, and keeps
 * subfolders and ".pdf" files. It binds them to a FileListAdapter and sends taps to a
 * FileClickListener built with this activity.
 */
package com.melvalin.unlockpdf;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import pdf.unlock.app.FileClickListener;
import app.file.browser.FileOrderComparator;
import app.file.browser.FileItem;
import app.file.browser.FileListAdapter;

public class ResultFolderActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Set in onCreate before listPdfFiles reads it.
     */
    public File folder;
    public boolean adsHidden=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v("trace---","on create..");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_folder);


        // ads
        Intent intent = getIntent();
        // A missing extra defaults to false, so the ad is shown.
        adsHidden=intent.getBooleanExtra("isNoAds",false);

        AdView template = findViewById(R.id.adView);

        if(!adsHidden) {
            Log.v("trace---", "Result Folder Ads (show):" + adsHidden);
            AdRequest.Builder bannerRequest = new AdRequest.Builder();
            bannerRequest.setRequestAgent("android_studio:ad_template");
            template.loadAd(bannerRequest.build());
        }
        else{
            Log.v("trace---", "Result Folder Ads (hide):" + adsHidden);
            template.setVisibility(View.GONE);
        }
        Log.v("trace---","read files..");
        // Android 11 (API 30) and later use the public Documents directory, and older versions use
        // the root of external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            folder=new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS) + "/Unlock PDF/");
        }
        else{
            folder= new File(Environment.getExternalStorageDirectory().toString() + "/Unlock PDF/");
        }


        listPdfFiles();
    }
    public void listPdfFiles(){
        Log.v("trace---","show files..");
        TextView tvResultFolder=findViewById(R.id.tv_result_folder);
        tvResultFolder.setText( folder.getAbsolutePath());

        ArrayList<FileItem> adapterList = new ArrayList<FileItem>();
        // listFiles returns null when the folder is missing or unreadable. In that case the method
        // returns with the path shown and no adapter set.
        File[] filesList = folder.listFiles();
        if(filesList ==null)
            return;
        Arrays.sort( filesList, new FileOrderComparator());
        for (int i = 0; i < filesList.length; i++) {
            // Directories are listed whatever their name.
            if (filesList[i].isDirectory())
            {
                adapterList.add(new FileItem(filesList[i]));
            }
            else
            {
                // A dot position above 0 skips names with no dot and names that start with one,
                // such as ".pdf". The lower-casing below also accepts "a.PDF".
                int dotPos=filesList[i].getName().lastIndexOf(".");
                if(dotPos>0) {
                    String extension = filesList[i].getName().substring(dotPos);
                    if (extension.toLowerCase().equals(".pdf")) {
                        adapterList.add(new FileItem(filesList[i]));
                    }
                }
            }
        }


        ListView list = findViewById(R.id.fileList);
        FileListAdapter ad = new FileListAdapter(adapterList, ResultFolderActivity.this);
        list.setAdapter(ad);
        list.setOnItemClickListener(new FileClickListener(this));
    }


}
