/*
 * Classifies content-provider access into Categroy values by authority, reports each recognised
 * access as a UserDataEvent through StatsCollector, and answers whether a category is allowed for
 * a package. The ContentResolver wrappers call reportUserDataAccess first and feed the returned
 * category into isPIMEnabled, so one lookup in categoryByAuthority drives both the report and the
 * gate. Most public methods catch Throwable and log it through c, so a failure here does not reach
 * the wrapped call. A failed lookup yields a null category and a failed toggle read yields true,
 * and either way the access goes ahead.
 */
package com.safedk.android.internal.partials;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.safedk.android.a_2;
import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.a.c;
import com.safedk.android.analytics.events.UserDataEvent;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.SdksMapping;
import com.safedk.android.utils.f;

import java.util.HashMap;
import java.util.Map;

public class PimBridge {

    private static final String pimLogTag = "SafeDKPim";
    private static final String emptyString = "";
    /**
     * The table is filled once in the static block and only read afterwards. Several authorities
     * share a category: contacts and com.android.contacts both give Contacts, and sms, mms and
     * mms-sms give SMS. PIM and Accounts have no entry, so no lookup returns them.
     */
    private static final Map<String, Categroy> categoryByAuthority = new HashMap<>();

    static {
        categoryByAuthority.put("browser", Categroy.Browser);
        categoryByAuthority.put("com.android.calendar", Categroy.Calendar);
        categoryByAuthority.put("contacts", Categroy.Contacts);
        categoryByAuthority.put("com.android.contacts", Categroy.Contacts);
        categoryByAuthority.put("call_log", Categroy.CallLog);
        categoryByAuthority.put("sms", Categroy.SMS);
        categoryByAuthority.put("mms", Categroy.SMS);
        categoryByAuthority.put("mms-sms", Categroy.SMS);
    }

    /**
     * PIM is the category the two-argument reportUserDataAccess uses. isPIMEnabled has no case for
     * it, so it falls to the default and is allowed.
     */
    enum Categroy {
        PIM,
        Accounts,
        CallLog,
        Contacts,
        Calendar,
        Browser,
        SMS
    }

    /**
     * The result starts as true, so a null category, a null a_2.a() or the PIM category all end up
     * allowed; only the named cases can turn the answer to false.
     */
    public static boolean isPIMEnabled(String sdkPackage, Categroy category) {
        boolean isCategoryEnabled = true;

        try {
            if (category != null) {
                if (a_2.a() != null) {
                    a_2.a().a(sdkPackage);
                    switch (category) {
                        case Accounts:
                            isCategoryEnabled = a_2.a().a(sdkPackage).f();
                            break;
                        case CallLog:
                            isCategoryEnabled = a_2.a().a(sdkPackage).g();
                            break;
                        case Contacts:
                            isCategoryEnabled = a_2.a().a(sdkPackage).h();
                            break;
                        case Calendar:
                            isCategoryEnabled = a_2.a().a(sdkPackage).i();
                            break;
                        case Browser:
                            isCategoryEnabled = a_2.a().a(sdkPackage).j();
                            break;
                        case SMS:
                            isCategoryEnabled = a_2.a().a(sdkPackage).k();
                            break;
                        default:
                            isCategoryEnabled = true;
                            break;
                    }
                }

                Logger.d(SdksMapping.getSdkNameByPackage(sdkPackage) + category, category + " enabled = " + isCategoryEnabled);
                // The && order matters: j() is reached only when access was refused, which
                // requires a_2.a() to have been non-null above, so this line does not dereference
                // null. The f instance is posted to the main looper with the package and category
                // name.
                if (!isCategoryEnabled && a_2.a().j()) {
                    new Handler(Looper.getMainLooper()).post(
                            new f(sdkPackage, category.toString()));
                }
            }

        } catch (Throwable e) {
            Logger.e(pimLogTag, "Failed to retrieve pim toggle", e);
            new c().b(e);
            // access stays allowed when the toggle can't be read
            isCategoryEnabled = true;
        }

        return isCategoryEnabled;
    }

    /**
     * A null Uri, or any exception from getAuthority or the lookup, gives null, which callers
     * treat as an unrecognised authority.
     */
    public static Categroy getCategoryForUserDataUri(Uri url) {
        Categroy category = null;
        if (url != null) {
            try {
                category = getCategoryForUserDataAuthority(url.getAuthority());
            } catch (Throwable e) {
                Logger.e(pimLogTag, "caught exception", e);
                new c().b(e);
            }
        }
        return category;
    }

    /**
     * The authority must match exactly and case-sensitively, so "Contacts" returns null while
     * "contacts" returns Contacts. A null authority also returns null, since HashMap accepts a
     * null key lookup.
     */
    public static Categroy getCategoryForUserDataAuthority(String authority) {
        Logger.d(pimLogTag, "Checking user data for authority " + authority);
        return categoryByAuthority.get(authority);
    }

    /**
     * Only recognised authorities are reported; for an unknown one nothing is sent and null comes
     * back. Any exception also turns the result into null, which isPIMEnabled then treats as
     * allowed.
     */
    public static Categroy reportUserDataAccess(String sdk, String authority, String method) {
        Categroy category = null;

        try {
            category = getCategoryForUserDataAuthority(authority);

            if (category != null) {
                sendReport(sdk, authority, method, category);
            }
        } catch (Throwable e) {
            Logger.e(pimLogTag, "Caught exception", e);
            new c().b(e);
            category = null;
        }
        return category;
    }

    /**
     * Works like the authority form, except that the category comes from the Uri's authority while
     * the full Uri string goes into the report.
     */
    public static Categroy reportUserDataAccess(String sdk, Uri url, String method) {
        Categroy category = null;

        try {
            category = getCategoryForUserDataUri(url);
            if (category != null) {
                sendReport(sdk, url.toString(), method, category);
            }
        } catch (Throwable e) {
            Logger.e(pimLogTag, "Caught exception", e);
            new c().b(e);
            category = null;
        }
        return category;
    }

    /**
     * Reports unconditionally with the PIM category and emptyString as the authority, and returns
     * nothing, so there is no category to gate on.
     */
    public static void reportUserDataAccess(String sdk, String method) {
        sendReport(sdk, emptyString, method, Categroy.PIM);
    }

    /**
     * The category appears only in the log tag. The event carries sdk, method and authority in
     * that constructor order, which differs from this method's parameter order.
     */
    public static void sendReport(String sdk, String authority, String method, Categroy category) {

        try {
            Logger.d(SdksMapping.getSdkNameByPackage(sdk) + category, "Sending user data event for " + sdk);
            StatsCollector.b().a(new UserDataEvent(sdk, method, authority));
        } catch (Throwable e) {
            Logger.e(pimLogTag, "Caught exception", e);
            new c().b(e);
        }
    }
}
