// Stand-in for the Branch SDK's share sheet style: the message's title and body and the label of
// the "more options" entry, the system chooser, which is all the stand-in's share sheet shows.
package io.branch.referral.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import io.branch.referral.SharingHelper;

public class ShareSheetStyle {
    private final String mMessageTitle;
    private final String mMessageBody;
    private String mMoreOptionText;

    public ShareSheetStyle(Context context, String messageTitle, String messageBody) {
        mMessageTitle = messageTitle;
        mMessageBody = messageBody;
    }

    public ShareSheetStyle setMoreOptionStyle(Drawable icon, String label) {
        mMoreOptionText = label;
        return this;
    }

    public ShareSheetStyle addPreferredSharingOption(SharingHelper.SHARE_WITH option) {
        // The option is dropped and the system chooser lists every app, while Branch's own sheet
        // lists the preferred channels.
        return this;
    }

    public String getMessageTitle() {
        return mMessageTitle;
    }

    public String getMessageBody() {
        return mMessageBody;
    }

    public String getMoreOptionText() {
        return mMoreOptionText;
    }
}
