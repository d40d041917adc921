// Stand-in for the Branch SDK's link properties. With no link service, feature, campaign and stage
// go nowhere; the control parameters are the link data that a share carries.
package io.branch.referral.util;

import java.util.LinkedHashMap;

public class LinkProperties {
    private final LinkedHashMap<String, String> mControlParams = new LinkedHashMap<>();

    public LinkProperties a(String feature) {
        return this;
    }

    public LinkProperties b(String campaign) {
        return this;
    }

    public LinkProperties c(String stage) {
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        mControlParams.put(key, value);
        return this;
    }

    public LinkedHashMap<String, String> getControlParams() {
        return mControlParams;
    }
}
