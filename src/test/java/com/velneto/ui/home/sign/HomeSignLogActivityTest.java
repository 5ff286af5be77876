package com.velneto.ui.home.sign;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.velneto.R;
import com.velneto.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSignLogActivityTest {

    /** 陈乐乐's card swipes of yesterday: late in, on time out, with the card number. */
    @Test
    public void aKidsCardSwipesOfTheMonth() {
        SignScreens.start();
        HomeSignLogActivity log = Robolectric.buildActivity(HomeSignLogActivity.class,
                SignScreens.yesterday().putExtra("kid_id", "1002")).setup().get();
        ListView list = (ListView) log.findViewById(R.id.list);
        Stub.waitFor(() -> SignScreens.rows(list).contains("卡号"));
        String rows = SignScreens.rows(list);
        assertEquals("陈乐乐|" + SignScreens.YESTERDAY + "|下午 16:40 卡号：10020001|\n"
                + "陈乐乐|" + SignScreens.YESTERDAY + "|上午 08:50 卡号：10020001|\n",
                rows.substring(0, rows.indexOf("\n", rows.indexOf("\n") + 1) + 1));
    }
}
