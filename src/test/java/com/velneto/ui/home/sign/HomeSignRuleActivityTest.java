/*
 * Checks the sign-rule screen for both "from" values, each with a fresh activity. The check reads
 * a rule block as its visible texts joined by "|", giving the time window and then the allowed
 * lateness.
 */
package com.velneto.ui.home.sign;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.velneto.R;
import com.velneto.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSignRuleActivityTest {

    @Before
    public void setUp() {
        SignScreens.start();
    }

    private HomeSignRuleActivity open(String from) {
        HomeSignRuleActivity activity = Robolectric.buildActivity(HomeSignRuleActivity.class,
                new Intent().putExtra("from", from)).setup().get();
        // A non-empty sign-out container is taken as the sign that the rules have loaded; the
        // sign-in container is read without a wait of its own.
        Stub.waitFor(() -> ((android.view.ViewGroup) activity.findViewById(R.id.id_sign_out_lin)).getChildCount() > 0);
        return activity;
    }

    private static String shown(HomeSignRuleActivity activity, int id) {
        return SignScreens.texts((View) activity.findViewById(id));
    }

    @Test
    public void theKidsRulesAndTheTeachersRules() {
        HomeSignRuleActivity kids = open("class");
        assertEquals("07:30-08:30|迟到早退控在15分钟之内|", shown(kids, R.id.id_sign_in_lin));
        assertEquals("16:00-17:30|迟到早退控在15分钟之内|", shown(kids, R.id.id_sign_out_lin));
        // A "teacher" screen, built in the same test, gets a different time window and a 10-minute
        // tolerance.
        HomeSignRuleActivity teachers = open("teacher");
        assertEquals("07:00-07:50|迟到早退控在10分钟之内|", shown(teachers, R.id.id_sign_in_lin));
    }
}
