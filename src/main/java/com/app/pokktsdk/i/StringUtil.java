/*
 * Builds url query strings one parameter at a time.
 */
package com.app.pokktsdk.i;

import android.net.Uri;

public class StringUtil {

    /**
     * appends a url parameter: the name as given ("&campaign_id=") and the value url-encoded; a
     * null value adds the name alone
     */
    public static void a(StringBuilder url, String name, String value) {
        url.append(name);
        if (value != null) {
            // Uri.encode escapes the value, so "a b&c" becomes "a%20b%26c" and cannot split the
            // parameter list.
            url.append(Uri.encode(value));
        }
    }
}
