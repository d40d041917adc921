/*
 * Builds fixed folder paths under the app's cache dir and deletes single files. Only path strings
 * are built here; nothing creates the folders.
 */
package com.app.pokktsdk.i;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * @return the folder of the cached videos
     */
    public static String a(Context context) {
        return new File(context.getCacheDir(), "pokkt/videos").getPath();
    }

    /**
     * @return the folder of the downloaded banners
     */
    public static String c(Context context) {
        return new File(context.getCacheDir(), "pokkt/downloads").getPath();
    }

    /**
     * deletes the file
     */
    public static boolean a(File file) {
        // Returns File.delete's result: false when the file is missing or could not be removed,
        // without throwing.
        return file.delete();
    }
}
