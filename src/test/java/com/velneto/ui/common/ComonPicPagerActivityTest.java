/*
 * Opens the picture pager the way its callers do, then checks page numbering, saving a server
 * picture to the album, and returning an edited local picture. open() passes the list in two
 * forms: joined with "&" under imgs, and as an ArrayList under imgList. It also passes the start
 * index and whether the paths are local files.
 */
package com.velneto.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComonPicPagerActivityTest {

    @Before
    public void setUp() {
        Stub.server();
    }

    private static ComonPicPagerActivity open(List<String> imgs, int index, boolean local) {
        // Both extras carry the same pictures, so either one the activity reads gives the same
        // list.
        Intent intent = new Intent().putExtra("imgs", String.join("&", imgs))
                .putExtra("imgList", (Serializable) new ArrayList<>(imgs))
                .putExtra("img_index", index).putExtra("is_local", local);
        return Robolectric.buildActivity(ComonPicPagerActivity.class, intent).setup().get();
    }

    @Test
    public void serverPicturesArePagedAndOneIsSaved() {
        // Starting at index 1 of three pictures shows "2/3", so the label is the one-based
        // position over the count.
        ComonPicPagerActivity activity = open(Arrays.asList("seed/class11.png", "seed/class12.png", "seed/class13.png"), 1, false);
        TextView page = activity.findViewById(R.id.txt_page);
        assertEquals("2/3", page.getText().toString());
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Moving to item 2 gives "3/3".
        assertEquals("3/3", page.getText().toString());

        // The save button must write exactly one file into this album folder.
        File album = new File(Environment.getExternalStorageDirectory(), "DCIM/lebaos");
        activity.findViewById(R.id.save_photo).performClick();
        // Saving finishes asynchronously, so the test polls until the folder exists and holds one
        // file.
        Stub.waitFor(() -> album.list() != null && album.list().length == 1);
    }

    @Test
    public void anEditedLocalPictureComesBackInImgList() throws Exception {
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.png");
        picture.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(picture);
        // A real 8x8 PNG is written, so the file holds an image that can be decoded when it is
        // edited.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ComonPicPagerActivity activity = open(Arrays.asList(picture.getPath()), 0, true);

        activity.findViewById(R.id.id_edit_tv).performClick();
        // Editing completes asynchronously, so the test polls until the activity's result code is
        // RESULT_OK.
        Stub.waitFor(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
        // The result carries the same single path back in imgList.
        assertEquals(Arrays.asList(picture.getPath()), shadowOf(activity).getResultIntent().getSerializableExtra("imgList"));
    }
}
