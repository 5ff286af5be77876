/*
 * Lets the user pick a video from the phone's storage. At creation it walks the storage folders
 * for .mp4 files, sorts them newest first and lists their names; the list row and the videos list
 * share one order, so a tapped position maps straight to its file. Picking shows a wait dialog
 * while a frame is taken as the cover; the cover is saved as a JPEG and both paths go to the
 * community publish screen, and a video with no readable frame gets a message and stays in the
 * list.
 */
package com.velneto.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.SaveImgUtils;
import com.velneto.common.ThumbImgUtil;
import com.velneto.ui.home.community.CommunityAddActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择视频: lists the videos on the phone's storage, newest first. The one tapped gets its cover
 * taken and goes on to the community's publish screen, as a recorded video does.
 */
public class CommonChooseVideoActivity extends AppCompatActivity {

    /**
     * Found videos, newest first after sorting; row positions index this list.
     */
    private final List<File> videos = new ArrayList<>();
    /**
     * Created on the first pick and reused for later ones.
     */
    private MaterialDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_choose_video_layout);
        ((TextView) findViewById(R.id.id_title)).setText("选择视频");
        findViewById(R.id.id_leftLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The scan and sort run in onCreate, before the list is shown.
        findVideos(Environment.getExternalStorageDirectory(), 0);
        // Newer files first: a file changed at time 200 comes before one changed at 100.
        Collections.sort(videos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // Built after the sort, so each name sits at the same position as its file.
        List<String> names = new ArrayList<>();
        for (File video : videos) {
            names.add(video.getName());
        }
        ListView list = (ListView) findViewById(R.id.id_video_list);
        // Shown in place of the list when no video was found.
        list.setEmptyView(findViewById(R.id.id_nodata_tv));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(videos.get(position).getPath());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing on a destroyed screen would leak its window, so it is closed
        // first.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Takes the video's cover, then opens the publish screen with both. */
    private void choose(final String videoPath) {
        // Built on the first pick, then reused.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // The Handler is made on the main thread, so the callback can touch views.
        ThumbImgUtil.getVideoThumbnail(this, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Closed first so both the success and the failure path leave no dialog.
                waitDialog.dismiss();
                try {
                    // No frame is raised as an IOException so it reaches the same message as a
                    // failed save.
                    if (msg.obj == null) {
                        throw new IOException("no frame: " + videoPath);
                    }
                    // The time in the name gives each cover its own file.
                    String thumbnail = SaveImgUtils.saveBitmap((Bitmap) msg.obj, "thumbnail" + System.currentTimeMillis() + ".jpg");
                    // Opens the publish screen as a recorded video would, with the video and cover
                    // paths.
                    startActivity(new Intent(CommonChooseVideoActivity.this, CommunityAddActivity.class).putExtra("from", "MainActivity")
                            .putExtra("type", "video").putExtra("videoPath", videoPath).putExtra("videoThumbPath", thumbnail));
                    // Closed so the publish screen's back leads past this picker.
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    Snackbar.make(findViewById(R.id.id_title), "视频无法读取，请换一个", Snackbar.LENGTH_SHORT).show();
                }
                return true;
            }
        }), videoPath);
    }

    /** The .mp4 files under the folder (hidden folders left out). */
    private void findVideos(File dir, int depth) {
        // Depth 0 is the storage root; folders down to depth 6 are read and deeper ones skipped,
        // and a folder that cannot be listed gives null and is skipped too.
        File[] files = dir == null || depth > 6 ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Names starting with a dot are skipped, whether files or folders.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                findVideos(file, depth + 1);
            } else if (file.getName().toLowerCase().endsWith(".mp4")) {
                videos.add(file);
            }
        }
    }
}
