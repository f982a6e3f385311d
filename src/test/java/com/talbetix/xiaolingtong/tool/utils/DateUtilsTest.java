/*
 * Checks DateUtils against the local clock: whether a date counts as past, lists of booking slots,
 * the coming bookable days under a weekday rule from PublicUtils.getlistdays, and ages in whole
 * years. The day helper builds dates relative to today, so the results do not depend on the day
 * the tests run.
 */
package com.talbetix.xiaolingtong.tool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talbetix.xiaolingtong.tool.data.bean.DateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The date rules behind expired labels, booking slots, bookable days and ages. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /**
     * Returns today shifted by offset days, formatted as yyyy-MM-dd in the default time zone.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void todayAndEarlierArePastLaterIsNot() {
        // Today counts as past, as do earlier days.
        assertTrue(DateUtils.getdate(day(0), "yyyy-MM-dd"));
        assertTrue(DateUtils.getdate(day(-1), "yyyy-MM-dd"));
        assertFalse(DateUtils.getdate(day(1), "yyyy-MM-dd"));
        // Tomorrow at 00:00 is not yet past.
        assertFalse(DateUtils.getdate(day(1) + " 00:00", "yyyy-MM-dd HH:mm"));
        long at = DateUtils.getCurrentmd("2021-03-04 05:06", "yyyy-MM-dd HH:mm");
        // Parsing and formatting with the same pattern round-trips exactly.
        assertEquals("2021-03-04 05:06", DateUtils.getDateTime(at, "yyyy-MM-dd HH:mm"));
        assertTrue(DateUtils.getdate(DateUtils.getDateTime(at, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
    }

    @Test
    public void intervalsIncludeBothEnds() {
        // Both ends are included: from 9:00 to 10:00 in 30-minute steps gives three slots.
        assertEquals(Arrays.asList("9:00", "9:30", "10:00"), DateUtils.getIntervalTimeList("9:00", "10:00", 30));
        // Hours come back without zero padding ("00:00" becomes "0:00"), and "24:00" is accepted
        // as an end.
        assertEquals(Arrays.asList("0:00", "12:00", "24:00"), DateUtils.getIntervalTimeList("00:00", "24:00", 720));
        // 13:05 plus 45 minutes is 13:50, and the next step, 14:35, is past 14:00. So an end that
        // falls between steps is left out.
        assertEquals(Arrays.asList("13:05", "13:50"), DateUtils.getIntervalTimeList("13:05", "14:00", 45));
    }

    @Test
    public void comingDaysKeepOnlyTheRuleWeekdays() {
        // The rule from getlistdays(10) is expected to allow only 周一 and 周三.
        List<DateBean> days = DateUtils.fetureDays(4, PublicUtils.getlistdays(10), "yyyy-MM-dd");
        assertEquals(4, days.size());
        String last = day(-1);
        for (DateBean d : days) {
            assertTrue(d.getWeek(), d.getWeek().equals("周一") || d.getWeek().equals("周三"));
            String date = d.getYear() + "-" + d.getTime();
            // Dates must be strictly increasing, starting no earlier than today.
            assertTrue(date.compareTo(last) > 0);
            last = date;
        }
        // Four such weekdays must all fall within the next 14 days.
        assertTrue(last.compareTo(day(14)) <= 0);
        List<DateBean> all = DateUtils.fetureDays(2, PublicUtils.getlistdays(127), "yyyy-MM-dd");
        // With getlistdays(127), the first two days are today and tomorrow, so today itself can be
        // bookable.
        assertEquals(day(0), all.get(0).getYear() + "-" + all.get(0).getTime());
        assertEquals(day(1), all.get(1).getYear() + "-" + all.get(1).getTime());
    }

    @Test
    public void ageCountsWholeYears() {
        // One day short of the birthday still counts 29 years.
        assertEquals(29, DateUtils.getDateage("1990-06-15", "2020-06-14"));
        assertEquals(30, DateUtils.getDateage("1990-06-15", "2020-06-15"));
        assertEquals(0, DateUtils.getDateage("2020-01-01", "2020-12-31"));
    }
}
