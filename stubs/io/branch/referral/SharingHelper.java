// Stand-in for the Branch SDK's share channels, the preferred options of a share sheet.
package io.branch.referral;

public class SharingHelper {
    public enum SHARE_WITH {
        FACEBOOK, EMAIL, MESSAGE, TWITTER
    }
}
