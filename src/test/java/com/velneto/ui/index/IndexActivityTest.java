/*
 * Checks the intro screen. A back press shows a confirmation dialog rather than closing the
 * screen. A click on the first page of the pager inside the index container starts LoginActivity
 * and finishes the intro screen.
 */
package com.velneto.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.velneto.R;
import com.velneto.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void thePageOpensTheLoginScreenAndBackAsksBeforeLeaving() {
        // The stub server is started although its handle is not needed.
        Stub.server();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // onKeyDown is called directly, so only the activity's own back handling is exercised.
        index.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(index.isFinishing());

        // The pager is the container's first child, and the page clicked is the pager's first
        // child.
        ViewGroup pager = (ViewGroup) ((ViewGroup) index.findViewById(R.id.id_index_view)).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        assertTrue(index.isFinishing());
    }
}
