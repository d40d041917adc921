/*
 * Guards ContentResolver.openInputStream for the SDK keyed by I. The access is reported to
 * PimBridge first, and the value that report returns is passed to isPIMEnabled, which decides
 * whether the stream is opened or a FileNotFoundException is thrown.
 */
package com.safedk.android.internal.partials;

import android.content.ContentResolver;
import android.net.Uri;

import com.safedk.android.utils.Logger;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class JWPlayerPimBridge {
    final static String I = "com.longtailvideo.jwplayer";

    public static InputStream contentResolverOpenInputStream(ContentResolver target, Uri uri) throws FileNotFoundException {
        Logger.d("JWPlayerPim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/JWPlayerPimBridge;->contentResolverOpenInputStream(Landroid/content/ContentResolver;Landroid/net/Uri;)Ljava/io/InputStream;");

        // Reported before the permission check, so an attempt is recorded even when it is then
        // refused.
        boolean allowed = PimBridge.reportUserDataAccess(I, uri, "android.content.ContentResolver.openInputStream");
        if (!PimBridge.isPIMEnabled(I, allowed)) {
            throw new FileNotFoundException();
        }
        return target.openInputStream(uri);
    }
}
