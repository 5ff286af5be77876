/*
 * Checks that fomatDataYMDW turns a Monday into that week's Monday-to-Sunday range, with a weekday
 * label after each date.
 */
package com.velneto.ui.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalendarUtilTest {

    @Test
    public void aWeekFromMondayEndsOnItsSunday() {
        assertEquals("2026-12-14周一至2026-12-20周日", new CalendarUtil().fomatDataYMDW("2026-12-14"));
    }
}
