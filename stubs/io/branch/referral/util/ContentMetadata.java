// Stand-in for the Branch SDK's content metadata: the custom key-value pairs of a universal object.
package io.branch.referral.util;

import java.util.HashMap;

public class ContentMetadata {
    private final HashMap<String, String> mCustomMetadata = new HashMap<>();

    public HashMap<String, String> a() {
        return mCustomMetadata;
    }
}
