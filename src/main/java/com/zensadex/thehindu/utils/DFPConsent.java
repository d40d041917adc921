/*
 * Stores whether the reader counts as in the EEA and tells a listener. init looks up the default
 * locale's country in a fixed set, writes the answer under "user_from_europe" through
 * SharedPreferenceHelper, and then calls the listener. GDPRStatusBundle reads that stored flag
 * rather than the locale, so it answers false, and returns null, until init has run. The listener
 * must be set before init to hear the result.
 */
package com.zensadex.thehindu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Decides whether the reader is in the European Economic Area, for which ads are requested as
 * non-personalized and the premium tabs are hidden. There is no consent service: the region comes
 * from the device's country.
 */
public class DFPConsent {

    /**
     * Matched case-sensitively against Locale.getCountry(), which gives upper-case two-letter
     * codes; a locale with no country matches none.
     */
    private static final Set<String> EEA_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IE", "IT",
            "LV", "LI", "LT", "LU", "MT", "NL", "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB"));

    /**
     * May stay null, in which case init only stores the result.
     */
    private ConsentSelectionListener mConsentSelectionListener;

    public interface ConsentSelectionListener {
        void isUserInEurope(boolean isInEurope);
    }

    /**
     * The extras that ask for non-personalized ads, or null outside the EEA.
     */
    public static Bundle GDPRStatusBundle(Context context) {
        // The answer is whatever init last stored, so it stays stale until init runs again after a
        // locale change.
        if (!SharedPreferenceHelper.isUserFromEurope(context)) {
            return null;
        }
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * Debug builds force a test geography here; this build has none.
     */
    public static void GDPR_Testing(Activity activity) {
    }

    public void setConsentSelectionListener(ConsentSelectionListener listener) {
        mConsentSelectionListener = listener;
    }

    /**
     * Stores the region and tells the listener.
     */
    public void init(Activity activity, boolean isDebug) {
        // Reads the locale at call time.
        boolean isInEurope = EEA_COUNTRIES.contains(Locale.getDefault().getCountry());
        // Stored before the callback, so a listener that calls GDPRStatusBundle already sees the
        // new value.
        SharedPreferenceHelper.putBoolean(activity, "user_from_europe", isInEurope);
        if (mConsentSelectionListener != null) {
            mConsentSelectionListener.isUserInEurope(isInEurope);
        }
    }

    /**
     * Readers in the EEA would be asked for consent here; there is no consent form, so their ads stay
     * non-personalized.
     */
    public void initUserConsentForm(Activity activity) {
    }
}
