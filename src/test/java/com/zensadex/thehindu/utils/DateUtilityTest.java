/*
 * Pins DateUtility's date rules. The relative age text goes from seconds to minutes to hours, and
 * after two days it falls back to the getDd_MMM_yy date. Server date strings are parsed, and
 * unparsable input gives 0 or an empty string instead of throwing.
 */
package com.zensadex.thehindu.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The date rules every article row shows. */
public class DateUtilityTest {

    private static final long MINUTE = 60 * 1000L;

    @Test
    public void durationGoesFromSecondsToMinutesToHoursToTheDate() {
        long now = System.currentTimeMillis();
        assertEquals("5 sec ago", DateUtility.getDurationFormattedDate(now - 5000));
        // 90 seconds shows as 1 min, so whole minutes are rounded down.
        assertEquals("1 min ago", DateUtility.getDurationFormattedDate(now - 90 * 1000));
        // 61 minutes gives the singular "1 hr", and 121 minutes gives "2 hrs".
        assertEquals("1 hr ago", DateUtility.getDurationFormattedDate(now - 61 * MINUTE));
        assertEquals("2 hrs ago", DateUtility.getDurationFormattedDate(now - 121 * MINUTE));
        long twoDaysAgo = now - 48 * 60 * MINUTE;
        assertEquals(DateUtility.getDd_MMM_yy(twoDaysAgo), DateUtility.getDurationFormattedDate(twoDaysAgo));
    }

    @Test
    public void serverDatesParseAndBadInputGivesZero() {
        // The string is read as GMT, so the millis do not depend on the JVM's time zone.
        assertEquals(1577934245000L, DateUtility.changeStringToMillisGMT("2020-01-02 03:04:05"));
        assertEquals(0, DateUtility.changeStringToMillisGMT("2020/01/02 03:04:05"));
        assertEquals(0, DateUtility.changeStringToMillis(null));
        assertEquals("02/01/2020", DateUtility.getDateFormat("2020-01-02"));
        assertEquals("", DateUtility.getDateFormat("bad"));
        // With an unparsable argument, only the label prefix remains.
        assertEquals("Last refreshed at: ", DateUtility.getRefreshedDateTime("x"));
    }
}
