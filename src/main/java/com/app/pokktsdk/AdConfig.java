/*
 * Holds the app's settings for one ad as public fields, each read back unchanged through a
 * one-letter getter. Because the class is Serializable, it can travel in an intent extra. Whatever
 * is set before the ad is shown is what later readers get.
 */
package com.app.pokktsdk;

import java.io.Serializable;

/**
 * The app side settings of one ad, handed to the player as the "adConfig" extra.
 */
public class AdConfig implements Serializable {
    public boolean incentivised;
    public boolean skipEnabled;
    /**
     * Read through d(). No unit or range is checked here, so zero or negative values pass through
     * as given.
     */
    public int defaultSkipTime;
    public boolean backDisabled;
    public boolean showMuteButton;
    public boolean confirmSkip;
    public String skipText;
    public String incentText;
    public String skipDialogMessage;
    public String skipDialogYesText;
    public String skipDialogNoText;

    public boolean b() {
        return incentivised;
    }

    public boolean c() {
        return skipEnabled;
    }

    public int d() {
        return defaultSkipTime;
    }

    public String e() {
        return skipDialogMessage;
    }

    public boolean f() {
        return backDisabled;
    }

    public boolean g() {
        return showMuteButton;
    }

    public boolean h() {
        return confirmSkip;
    }

    public String i() {
        return skipDialogYesText;
    }

    public String j() {
        return skipDialogNoText;
    }

    public String k() {
        return skipText;
    }

    public String l() {
        return incentText;
    }
}
