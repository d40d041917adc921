/*
 * Serializable record of one calendar event. Its public fields are read back unchanged through
 * one-letter getters.
 */
package com.app.pokktsdk.e;

import java.io.Serializable;

/**
 * The calendar event a campaign offers to add; start and end are "yyyy-MM-dd HH:mm".
 */
public class CalendarEvent implements Serializable {
    public String title;
    public String description;
    public String frequency;
    public String start;
    public String end;
    /**
     * Read through g(). No range check is made, so zero or negative counts pass through as given.
     */
    public int count;

    public String a() {
        return title;
    }

    public String b() {
        return description;
    }

    public String c() {
        return frequency;
    }

    public String d() {
        return start;
    }

    public String e() {
        return end;
    }

    public int g() {
        return count;
    }
}
