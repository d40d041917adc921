/*
 * Gates java.io file operations for the SDK keyed by I. Each method logs its call, asks
 * FilesBridge.isFilesEnabled(I), and only then forwards to the real File or stream call. When
 * access is off, no file is touched and the caller gets a value that looks like an ordinary
 * failure: false, an empty name, an empty array, or a FileNotFoundException. The methods share no
 * state besides the constant I, so they can be called in any order.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;


public class JWPlayerFilesBridge{
    /**
     * Package prefix passed to every FilesBridge check, so every decision in this class is made
     * for this one key.
     */
    static final String I = "com.longtailvideo.jwplayer";

    public static boolean fileDelete(File target) {
        Logger.d("JWPlayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JWPlayerFilesBridge;->fileDelete(Ljava/io/File;)Z");
        if (!FilesBridge.isFilesEnabled(I)) {
            return false;
        }
        return target.delete();
    }

    public static boolean fileExists(File target) {
        Logger.d("JWPlayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JWPlayerFilesBridge;->fileExists(Ljava/io/File;)Z");
        if (!FilesBridge.isFilesEnabled(I)) {
            return false;
        }
        return target.exists();
    }

    public static String fileGetName (File target){
        Logger.d("JWPlayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JWPlayerFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        if (!FilesBridge.isFilesEnabled(I)) {
            // Disabled access yields an empty, non-null name, so callers that concatenate or
            // compare the result never meet a null from this path.
            return new String();
        }
        return target.getName();
    }

    public static File[] fileListFiles (File target){
        Logger.d("JWPlayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JWPlayerFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        if (!FilesBridge.isFilesEnabled(I)) {
            // A zero-length array is returned rather than null, while File.listFiles itself
            // returns null for a non-directory, so callers must still handle null on the enabled
            // path.
            return new File[0];
        }
        return target.listFiles();
    }

    public static boolean fileMkdirs (File target){
        Logger.d("JWPlayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JWPlayerFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        if (!FilesBridge.isFilesEnabled(I)) {
            return false;
        }
        return target.mkdirs();
    }

    public static boolean fileRenameTo (File target, File newPath){
        Logger.d("JWPlayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JWPlayerFilesBridge;->fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");
        if (!FilesBridge.isFilesEnabled(I)) {
            return false;
        }
        return target.renameTo(newPath);
    }

    public static FileOutputStream fileOutputStreamCtor(File f) throws FileNotFoundException {
        Logger.d("JWPlayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JWPlayerFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        if (!FilesBridge.isFilesEnabled(I)) {
            // Thrown without a message, so the caller cannot tell a refused open from a missing
            // file; no stream is created, so nothing needs closing.
            throw new FileNotFoundException();
        }
        return new FileOutputStream(f);
    }

    public static FileOutputStream fileOutputStreamCtor(String s) throws FileNotFoundException {
        Logger.d("JWPlayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JWPlayerFilesBridge;->fileOutputStreamCtor(Ljava/lang/String;)Ljava/io/FileOutputStream;");
        if (!FilesBridge.isFilesEnabled(I)) {
            throw new FileNotFoundException();
        }
        return new FileOutputStream(s);
    }

    public static FileInputStream fileInputStreamCtor(File f) throws FileNotFoundException {
        Logger.d("JWPlayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JWPlayerFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
        if (!FilesBridge.isFilesEnabled(I)) {
            throw new FileNotFoundException();
        }
        return new FileInputStream(f);
    }
}
