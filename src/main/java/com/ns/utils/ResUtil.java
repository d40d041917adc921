/*
 * Small string and resource helpers, plus one that turns part of a text view's text into a
 * tappable link. The resource helpers pass a null theme to ResourcesCompat, so theme attributes
 * inside the drawable or colour are not resolved.
 */
package com.ns.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.support.v4.content.res.ResourcesCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ns.view.text.CustomTextView;

public class ResUtil {

    public static boolean isEmpty(String value) {
        // Whitespace-only text counts as empty, so "  " gives true.
        return value == null || value.trim().isEmpty();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // Reads the ANDROID_ID secure setting through the content resolver.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * "sports" becomes "Sports"; null and "" come back unchanged.
     */
    public static String capitalizeFirstLetter(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        // Only the first character is upper-cased, using the default locale; the rest is kept as
        // given, so "nEWS" gives "NEWS".
        return value.substring(0, 1).toUpperCase() + value.substring(1);
    }

    public static Drawable getBackgroundDrawable(Resources resources, int drawableId) {
        return ResourcesCompat.getDrawable(resources, drawableId, null);
    }

    public static int getColor(Resources resources, int colorId) {
        return ResourcesCompat.getColor(resources, colorId, null);
    }

    /**
     * Shows fullText in the text view with clickWord as a coloured link that runs onClick. When
     * clickWord is not in fullText, the whole text is the link.
     */
    public static void doClickSpanForString(Activity activity, String fullText, String clickWord,
                                            CustomTextView textView, final int colorId, final Runnable onClick) {
        // The colour is resolved once, outside the span, so the drawing code only reads an int.
        final int color = getColor(activity.getResources(), colorId);
        SpannableString spannableString = new SpannableString(fullText);
        // Only the first match is linked; for example, "Sign in or Sign up" with clickWord "Sign"
        // links characters 0 to 4.
        int start = fullText.indexOf(clickWord);
        int end = start + clickWord.length();
        // indexOf gives -1 when the word is absent, which would make an invalid span, so the link
        // is reset to cover the whole text.
        if (start < 0) {
            start = 0;
            end = fullText.length();
        }
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Keeps the base link styling, then changes the colour and removes the underline.
                super.updateDrawState(textPaint);
                textPaint.setColor(color);
                textPaint.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod, the text view would not pass taps on to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
