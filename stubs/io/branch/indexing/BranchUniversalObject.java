// Stand-in for the Branch SDK's universal object (a piece of content to link to). With no Branch
// link service there is no short link: the share sheet is the system chooser, sharing the message
// and the link data of the control parameters.
package io.branch.indexing;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

public class BranchUniversalObject {
    private final ContentMetadata mMetadata = new ContentMetadata();

    public enum CONTENT_INDEX_MODE {
        PUBLIC
    }

    public BranchUniversalObject a(String canonicalIdentifier) {
        return this;
    }

    public BranchUniversalObject b(String description) {
        return this;
    }

    public BranchUniversalObject c(String title) {
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE mode) {
        return this;
    }

    public ContentMetadata c() {
        return mMetadata;
    }

    /**
     * The canonical URL; none of the called setters sets one.
     */
    public String d() {
        return null;
    }

    public void showShareSheet(Activity activity, LinkProperties linkProperties, ShareSheetStyle style,
                               Branch.BranchLinkShareListener callback, Branch.IChannelProperties channelProperties) {
        // The callback and the channel properties go unused and none of the listener's methods
        // runs, while Branch's share sheet reports the chosen channel and the shared link to the
        // listener.
        String text = style.getMessageBody();
        for (String value : linkProperties.getControlParams().values()) {
            text = TextUtils.isEmpty(text) ? value : text + "\n" + value;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, style.getMessageTitle());
        send.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, style.getMoreOptionText()));
    }
}
