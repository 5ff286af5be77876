/*
 * Stand-in for the multi-image selector (me.nereo.imagechoose), which no registry serves: lists
 * the picture files on the phone's storage, lets the user tick up to "max_select_count" of them
 * ("default_list" ticked at the start) and returns the ticked paths in "select_result".
 */
package me.nereo.imagechoose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds a checkable list of image paths: first the "default_list" entries that are still files,
 * then the .jpg, .jpeg and .png files found under external storage, newest first. The search goes
 * down to six folder levels below the storage root, skips hidden names and repeats no path. A tick
 * that raises the count above "max_select_count" (9 when absent) is undone with a toast. The
 * button shows ticked/max and returns the ticked paths, in list order, as "select_result".
 */
public class MultiImageSelectorActivity extends Activity {

    private static final String EXTRA_SELECT_COUNT = "max_select_count";
    private static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    private static final String EXTRA_RESULT = "select_result";

    private final List<String> paths = new ArrayList<String>();
    private ListView listView;
    private Button doneButton;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (selected != null) {
            for (String path : selected) {
                if (new File(path).isFile()) {
                    paths.add(path);
                }
            }
        }
        List<File> found = new ArrayList<File>();
        findImages(Environment.getExternalStorageDirectory(), found, 0);
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : found) {
            if (!paths.contains(file.getAbsolutePath())) {
                paths.add(file.getAbsolutePath());
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, checked()));
                finish();
            }
        });
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        for (int i = 0; selected != null && i < paths.size(); i++) {
            listView.setItemChecked(i, selected.contains(paths.get(i)));
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.isItemChecked(position) && checked().size() > maxCount) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(MultiImageSelectorActivity.this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                }
                showCount();
            }
        });
        root.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private void showCount() {
        doneButton.setText("完成(" + checked().size() + "/" + maxCount + ")");
    }

    /** The ticked paths, in list order. */
    private ArrayList<String> checked() {
        ArrayList<String> result = new ArrayList<String>();
        SparseBooleanArray states = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (states.get(i)) {
                result.add(paths.get(i));
            }
        }
        return result;
    }

    /** The picture files under the folder (hidden folders left out). */
    private static void findImages(File dir, List<File> found, int depth) {
        File[] files = dir == null || depth > 6 ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                findImages(file, found, depth + 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                found.add(file);
            }
        }
    }
}
