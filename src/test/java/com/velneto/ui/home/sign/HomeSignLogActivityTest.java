/*
 * Opens HomeSignLogActivity for kid "1002" on yesterday's date and reads its list as "|"-joined
 * row texts once a card number appears. One test compares the first two seeded swipes exactly. The
 * other test moves a seeded swipe to 12:30 before the screen loads and checks which half of the
 * day it is given.
 */
package com.velneto.ui.home.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.velneto.R;
import com.velneto.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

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
        // The substring keeps only the first two rows. The first indexOf finds the end of row one,
        // the search from one character past it finds the end of row two, and the +1 keeps that
        // newline. The 16:40 swipe is listed before the 08:50 one.
        assertEquals("陈乐乐|" + SignScreens.YESTERDAY + "|下午 16:40 卡号：10020001|\n"
                + "陈乐乐|" + SignScreens.YESTERDAY + "|上午 08:50 卡号：10020001|\n",
                rows.substring(0, rows.indexOf("\n", rows.indexOf("\n") + 1) + 1));
    }

    /** A swipe at half past twelve is an afternoon one. */
    @Test
    public void aSwipeAtHalfPastTwelveIsInTheAfternoon() {
        StubServer server = SignScreens.start();
        // The record is changed before the activity is built, so the first load already returns
        // 12:30.
        server.store.find("sign_records", "id", "8007").addProperty("sign_time", "D-1 12:30:00");
        HomeSignLogActivity log = Robolectric.buildActivity(HomeSignLogActivity.class,
                SignScreens.yesterday().putExtra("kid_id", "1002")).setup().get();
        ListView list = (ListView) log.findViewById(R.id.list);
        Stub.waitFor(() -> SignScreens.rows(list).contains("卡号"));
        // The 12:30 swipe gets the same half-day label as the 16:40 one above.
        assertTrue(SignScreens.rows(list), SignScreens.rows(list).contains("|下午 12:30 卡号：10020001|"));
    }
}
