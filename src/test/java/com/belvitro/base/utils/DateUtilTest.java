/*
 * Checks DateUtil's formatting of Unix-second strings, its month helpers for a calendar grid, and
 * compareTime. The default time zone is pinned to Asia/Shanghai around each test because the
 * expected strings depend on it.
 */
package com.belvitro.base.utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DateUtilTest {
    private TimeZone saved;

    @Before
    public void setUp() {
        // Saves the JVM default zone so that tearDown can restore it for other tests.
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void formatsUnixSecondsByType() {
        // 2021-03-05 14:07 in Beijing
        String seconds = "1614924420";
        // The one-argument form gives only the date, as yyyy-MM-dd.
        assertEquals("2021-03-05", DateUtil.getBirthtime(seconds));
        assertEquals("2021-03-05 14:07", DateUtil.getBirthtime(seconds, "2"));
        // Type "3" gives the month and day with the Chinese 月 and 日 markers, followed by the time.
        assertEquals("03月05日 14:07", DateUtil.getBirthtime(seconds, "3"));
        assertEquals("20210305", DateUtil.getBirthtime(seconds, "4"));
        // An empty input gives an empty string instead of failing to parse.
        assertEquals("", DateUtil.getBirthtime("", "4"));
    }

    @Test
    public void monthCornersFollowTheCalendarGridsConventions() {
        // February 2015 starts on a Sunday (7) and ends on a Saturday (0).
        assertEquals(28, DateUtil.getDaysByYearMonth(2015, 2));
        // In this convention a month that starts on Sunday reports 7, not 0.
        assertEquals(7, DateUtil.getFirstDayInWeek(2015, 2));
        assertEquals(0, DateUtil.getLastDayInWeek(2015, 2));
        // March 2021 starts on a Monday (1) and ends on a Wednesday (4).
        assertEquals(1, DateUtil.getFirstDayInWeek(2021, 3));
        assertEquals(4, DateUtil.getLastDayInWeek(2021, 3));
    }

    @Test
    public void aClassIsStillAheadOnlyBeforeItsTime() {
        // True only when the first value is strictly before the second; an equal or empty first
        // value gives false.
        assertTrue(DateUtil.compareTime("100", "190"));
        assertFalse(DateUtil.compareTime("190", "190"));
        assertFalse(DateUtil.compareTime("", "190"));
    }
}
