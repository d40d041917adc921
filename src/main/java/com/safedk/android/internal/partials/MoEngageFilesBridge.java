package com.safedk.android.internal.partials;

import android.content.Context;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class MoEngageFilesBridge{
    final static String I = "com.moe.pushlibrary";

    public static boolean fileExists(File target) {
        Logger.d("MoEngageFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/MoEngageFilesBridge;->fileExists(Ljava/io/File;)Z");
        if (!FilesBridge.isFilesEnabled(I)) {
            // A denied check reports the file as absent, even if it exists on disk.
            return false;
        }
        return target.exists();
    }

    public static FileInputStream contextOpenFileInput(Context c, String path) throws FileNotFoundException {
        Logger.d("MoEngageFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/MoEngageFilesBridge;->contextOpenFileInput(Landroid/content/Context;Ljava/lang/String;)Ljava/io/FileInputStream;");
        if (!FilesBridge.isFilesEnabled(I)) {
            throw new FileNotFoundException();
        }
        return c.openFileInput(path);
    }

    public static FileOutputStream contextOpenFileOutput(Context c, String path, int mode) throws FileNotFoundException {
        Logger.d("MoEngageFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/MoEngageFilesBridge;->contextOpenFileOutput(Landroid/content/Context;Ljava/lang/String;I)Ljava/io/FileOutputStream;");
        if (!FilesBridge.isFilesEnabled(I)) {
            throw new FileNotFoundException();
        }
        // The mode flags are passed to openFileOutput unchanged; the gate does not look at them,
        // so every mode is allowed or refused alike.
        return c.openFileOutput(path,mode);
    }

    public static boolean contextDeleteFile(Context c, String path) {
        Logger.d("MoEngageFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/MoEngageFilesBridge;->contextDeleteFile(Landroid/content/Context;Ljava/lang/String;)Z");
        if (!FilesBridge.isFilesEnabled(I)) {
            // false is also what deleteFile returns when the file does not exist, so the caller
            // cannot tell a refusal from a missing file.
            return false;
        }
        return c.deleteFile(path);
    }
}
