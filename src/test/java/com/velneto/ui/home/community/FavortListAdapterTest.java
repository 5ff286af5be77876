/*
 * Binds the likes adapter to a FavortListView, then checks that the view's text names each liker
 * once and that the caller's list still holds two entries.
 */
package com.velneto.ui.home.community;

import static org.junit.Assert.assertEquals;

import com.velneto.model.home.community.HomeCommunityListModel.DataBean.PraiseBean;
import com.velneto.ui.widget.FavortListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavortListAdapterTest {

    /**
     * Builds a PraiseBean with only its nickname set.
     */
    private static PraiseBean liker(String nickname) {
        PraiseBean liker = new PraiseBean();
        liker.setNickname(nickname);
        return liker;
    }

    @Test
    public void twoLikersShowOnceEachAndTheirListKeepsTwo() {
        List<PraiseBean> likers = new ArrayList<>();
        likers.add(liker("王丽"));
        likers.add(liker("李强"));
        FavortListView view = new FavortListView(RuntimeEnvironment.getApplication(), null);
        FavortListAdapter adapter = new FavortListAdapter();
        // The adapter is bound to the view before the data is set and refreshed, and the rendered
        // text is then read back from the view.
        adapter.bindListView(view);
        adapter.setDatas(likers);
        adapter.notifyDataSetChanged();
        // The source list still has two entries after rendering, so the adapter added nothing to
        // it.
        assertEquals(2, likers.size());
        // Expected text: two leading spaces, then the nicknames in list order joined by ", ".
        assertEquals("  王丽, 李强", view.getText().toString());
    }
}
