/*
 * Checks that the picture grid adapter, placed in a bare activity's RecyclerView, opens the
 * multi-image selector from its trailing add cell and shows what the selector returns. setUp
 * builds the host and recycler before each test. tapAdd lays the recycler out so its cells exist,
 * clicks the add cell and returns the request that was started. The test then builds the selector
 * activity from that request, ticks pictures in it, and feeds the returned paths back through
 * refreshData the way the host screen does. The pictures list is shared by the test and the
 * adapter.
 */
package com.velneto.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velneto.R;
import com.velneto.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

@RunWith(RobolectricTestRunner.class)
public class CommonAddImgsAdapterTest {

    private Activity host;
    private RecyclerView recycler;
    /**
     * The adapter receives this same list instance, which the test later clears and refills with
     * the selector's result.
     */
    private final List<String> pictures = new ArrayList<>();

    @Before
    public void setUp() {
        // The return value is not needed here, but the call still runs before the activity is
        // built.
        Stub.server();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(host);
        recycler = new RecyclerView(host);
        root.addView(recycler);
        host.setContentView(root);
    }

    /** Taps the add cell: the selector is asked for, as the feedback screen asks it. */
    private ShadowActivity.IntentForResult tapAdd() {
        // RecyclerView creates no child views until it is measured and laid out, so without these
        // calls getChildAt would find nothing to click.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // The add cell is taken as the last laid-out child; with two pictures the adapter reports
        // 3 items, so the add cell is child 2.
        ViewGroup addCell = (ViewGroup) recycler.getChildAt(recycler.getChildCount() - 1);
        addCell.findViewById(R.id.id_addpic_img).performClick();
        return shadowOf(host).getNextStartedActivityForResult();
    }

    @Test
    public void twoTickedPicturesComeBackToTheList() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        // Three picture files and one text file are created; the list-size check below expects 3,
        // so the text file must not be listed.
        for (String name : new String[]{"p1.jpg", "p2.jpg", "p3.png", "notes.txt"}) {
            new File(dir, name).createNewFile();
        }
        CommonAddImgsAdapter adapter = new CommonAddImgsAdapter(host, pictures, recycler);
        recycler.setAdapter(adapter);

        ShadowActivity.IntentForResult request = tapAdd();
        assertEquals(CommonAddImgsAdapter.REQUESTIMGS, request.requestCode);
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, request.intent).setup().get();
        // In the selector's content root, child 0 confirms the choice and child 1 is the list of
        // files.
        ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        assertEquals(3, list.getCount());
        List<String> ticked = Arrays.asList(new File(dir, "p1.jpg").getPath(), new File(dir, "p3.png").getPath());
        for (int i = 0; i < list.getCount(); i++) {
            // Items are matched by path rather than by position, so the result does not depend on
            // the order in which files are listed.
            if (ticked.contains(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
            }
        }
        // Confirming finishes the selector and fills the result intent that is read next.
        root.getChildAt(0).performClick();
        Intent result = shadowOf(selector).getResultIntent();

        // the host hands the result back as the feedback screen does (request 1001)
        pictures.clear();
        pictures.addAll(result.getStringArrayListExtra("select_result"));
        adapter.refreshData(pictures);
        // Two ticked pictures plus the add cell give 3 items.
        assertEquals(3, adapter.getItemCount());
        assertEquals(ticked.size(), pictures.size());
        // Tapping add again must pass the current pictures as default_list, so the selector opens
        // with them already ticked.
        assertEquals(pictures, tapAdd().intent.getStringArrayListExtra("default_list"));
    }
}
