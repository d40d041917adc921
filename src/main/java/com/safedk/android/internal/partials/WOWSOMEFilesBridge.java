/*
 * Gates five file calls made for the package id "com.brarefen.ar" behind
 * FilesBridge.isFilesEnabled, logging each call first. A denied call never reaches the file
 * system. Creating a file or opening an output stream throws, while exists, mkdirs and length
 * return false, false and 0. Since exists returns false but createNewFile throws, a caller that
 * checks before creating gets an exception rather than a new file.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WOWSOMEFilesBridge {
    public static boolean fileCreateNewFile(File file) throws IOException {
        Logger.d("WOWSOMEFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/WOWSOMEFilesBridge;->fileCreateNewFile(Ljava/io/File;)Z");
        if (!FilesBridge.isFilesEnabled("com.brarefen.ar")) {
            throw new IOException();
        }
        return file.createNewFile();
    }

    public static boolean fileExists(File file) {
        Logger.d("WOWSOMEFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/WOWSOMEFilesBridge;->fileExists(Ljava/io/File;)Z");
        if (!FilesBridge.isFilesEnabled("com.brarefen.ar")) {
            return false;
        }
        return file.exists();
    }

    public static long fileLength(File file) {
        Logger.d("WOWSOMEFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/WOWSOMEFilesBridge;->fileLength(Ljava/io/File;)J");
        if (!FilesBridge.isFilesEnabled("com.brarefen.ar")) {
            return 0;
        }
        return file.length();
    }

    /**
     * mkdirs also returns false when the directory already exists, so a denied call looks the same
     * as that case.
     */
    public static boolean fileMkdirs(File file) {
        Logger.d("WOWSOMEFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/WOWSOMEFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        if (!FilesBridge.isFilesEnabled("com.brarefen.ar")) {
            return false;
        }
        return file.mkdirs();
    }

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("WOWSOMEFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/WOWSOMEFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        if (!FilesBridge.isFilesEnabled("com.brarefen.ar")) {
            throw new FileNotFoundException();
        }
        return new FileOutputStream(file);
    }
}
