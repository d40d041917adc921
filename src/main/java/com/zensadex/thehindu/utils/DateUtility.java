/*
 * Parses date-time strings into epoch milliseconds and formats milliseconds into display strings
 * for article lists, search results, comments and refresh labels, and also hides the soft
 * keyboard. Each date method builds its own SimpleDateFormat per call, so no formatter instance is
 * shared. Most of them catch every exception and return 0, an empty string or a fixed prefix
 * instead of throwing. Parsing and formatting use the device's default locale and time zone,
 * except changeStringToMillisGMT.
 */
package com.zensadex.thehindu.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtility {

    /**
     * Public pattern strings used by the formatters below; month and day names follow the default
     * locale.
     */
    public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    private static final String post_comment = "yyyy/MM/dd HH:mm:ss";
    public static final String dd_MMM_yy = "EEE, MMM dd, yyyy";
    public static final String MMM_dd_yyyy_hh_mm_a = "MMM dd, yyyy hh:mm a";
    public static final String SEARCH_DATE_FORMAT = "E, dd MMM yyyy";
    public static final String SEARCH_COMMENT_FORMAT = "E, dd MMM yyyy, hh:mm a";
    public static final String VUUKLE_API_KEY = "YOUR_VUUKLE_API_KEY";
    public static final String VUUKLE_SECRET_KEY = "YOUR_VUUKLE_SECRET_KEY";

    /**
     * Reads a dash-separated date and 24-hour time in the default time zone. Unparsable or null
     * input returns 0.
     */
    public static long changeStringToMillis(String dateTime) {

        SimpleDateFormat smp = new SimpleDateFormat(yyyy_MM_dd_HH_mm_ss);
        long val = 0;
        try {
            Date date = smp.parse(dateTime);
            val = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Same pattern as changeStringToMillis, but the text is read as GMT, so the result differs
     * from it by the device's zone offset.
     */
    public static long changeStringToMillisGMT(String dateTime) {

        SimpleDateFormat sdf = new SimpleDateFormat(yyyy_MM_dd_HH_mm_ss);
        long val = 0;
        try {
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = sdf.parse(dateTime);
            val = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Expects slash-separated dates; any failure returns 0.
     */
    public static long changeCommentDateStringToMillis(String dateTime) {

        SimpleDateFormat smp = new SimpleDateFormat(post_comment);
        long val = 0;
        try {
            Date date = smp.parse(dateTime);
            val = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Takes epoch milliseconds as decimal text. Non-numeric or null input still returns the
     * prefix, followed by nothing.
     */
    public static String getRefreshedDateTime(String millis) {

        long val = 0;
        String returnDate = "";
        try {
            val = Long.parseLong(millis);
            Date date = new Date(val);
            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a, dd MMM yyyy");
            returnDate += dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Last refreshed at: " + returnDate;
    }

    public static String getTopNewsFormattedDate(long dateInMillis) {

        String returnDate = "";
        try {
            Date date = new Date(dateInMillis);
            SimpleDateFormat dateFormat = new SimpleDateFormat(MMM_dd_yyyy_hh_mm_a);
            // " IST" is fixed text added after formatting in the default time zone. Any failure
            // returns an empty string with no prefix.
            returnDate = "Updated: " + dateFormat.format(date) + " IST";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnDate;
    }

    public static String getPlaneTopNewsFormattedDate(long dateInMillis) {

        String returnDate = "";
        try {
            Date date = new Date(dateInMillis);
            SimpleDateFormat dateFormat = new SimpleDateFormat(MMM_dd_yyyy_hh_mm_a);
            // Same output as getTopNewsFormattedDate but without the "Updated: " prefix.
            returnDate = dateFormat.format(date) + " IST";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnDate;
    }

    public static String getSearchedNewsFormattedDate(long dateInMillis) {

        String returnDate = "";
        try {
            Date date = new Date(dateInMillis);
            // Date only, no time and no zone suffix.
            SimpleDateFormat dateFormat = new SimpleDateFormat(SEARCH_DATE_FORMAT);
            returnDate += dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnDate;
    }

    public static String getCommentFormattedDate(long dateInMillis) {

        String returnDate = "";
        try {
            Date date = new Date(dateInMillis);
            SimpleDateFormat dateFormat = new SimpleDateFormat(SEARCH_COMMENT_FORMAT);
            returnDate = dateFormat.format(date) + " IST";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnDate;
    }

    public static String getDateFormat(String dateInput) {

        String dateTime = "";
        try {
            // Rewrites year-month-day text with dashes as day/month/year with slashes. Unparsable
            // input gives an empty string.
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = inputFormat.parse(dateInput);
            dateTime = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    public static String getDurationFormattedDate(long articleDate) {

        long todayDate = System.currentTimeMillis();
        String hourTxt = "";
        String minTxt = "";
        String secTxt = "";
        Date date = new Date(articleDate);

        // Age of the article: now minus articleDate. For example, 45,000 ms gives "45 sec ago",
        // 125,000 ms gives "2 min ago", 3,600,000 ms gives "1 hr ago" and 7,200,000 ms gives "2
        // hrs ago".
        long diff = todayDate - articleDate;
        long hours = diff / (60 * 60 * 1000);

        // A future articleDate makes diff negative, which also lands here. For example, -5,000 ms
        // gives "-5 sec ago".
        if (diff < 60 * 1000) {
            secTxt = (diff / 1000) + " sec ago";
            return secTxt;
        }
        if (diff < 60 * 60 * 1000) {
            minTxt = (diff / (60 * 1000)) + " min ago";
            return minTxt;
        }
        if (diff < 24 * 60 * 60 * 1000) {
            // Only exactly one hour uses the singular "hr".
            if (hours == 1)
                hourTxt = hours + " hr ago";
            else {
                hourTxt = hours + " hrs ago";
            }
            return hourTxt;
        }
        // An age of 24 hours or more shows the calendar date instead.
        SimpleDateFormat dateFormat = new SimpleDateFormat(dd_MMM_yy);
        return dateFormat.format(date);
    }

    public static String getDd_MMM_yy(long dateLong) {

        String dateTime = "";
        try {
            Date date = new Date(dateLong);
            SimpleDateFormat dateFormat = new SimpleDateFormat(dd_MMM_yy);
            dateTime = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * Method to hide keyboard.
     *
     * @param context {@link Context}.
     */
    public static void hideKeyBoard(Context context, View view) {
        // A null view does nothing. Otherwise its window token tells the input method which window
        // to close the keyboard for.
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
