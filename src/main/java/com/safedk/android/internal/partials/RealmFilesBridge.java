/*
 * Gates File calls, plus FileOutputStream creation and writes, made for the package id "io.realm"
 * behind FilesBridge.isFilesEnabled, logging each call before the check. A denied query or
 * directory call returns false, an empty String or an empty array. A denied open or write throws,
 * so callers see the same result as for a missing or unwritable file. PrintWriter construction is
 * logged but not checked.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

public class RealmFilesBridge {
    public static boolean fileCanWrite(File file) {
        Logger.d("RealmFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/RealmFilesBridge;->fileCanWrite(Ljava/io/File;)Z");
        if (!FilesBridge.isFilesEnabled("io.realm")) {
            return false;
        }
        return file.canWrite();
    }

    public static boolean fileDelete(File file) {
        Logger.d("RealmFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/RealmFilesBridge;->fileDelete(Ljava/io/File;)Z");
        if (!FilesBridge.isFilesEnabled("io.realm")) {
            return false;
        }
        return file.delete();
    }

    public static boolean fileExists(File file) {
        Logger.d("RealmFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/RealmFilesBridge;->fileExists(Ljava/io/File;)Z");
        if (!FilesBridge.isFilesEnabled("io.realm")) {
            return false;
        }
        return file.exists();
    }

    /**
     * A denied call returns a new empty String rather than null, so code that uses the name keeps
     * running but matches nothing.
     */
    public static String fileGetName(File file) {
        Logger.d("RealmFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/RealmFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        if (!FilesBridge.isFilesEnabled("io.realm")) {
            return new String();
        }
        return file.getName();
    }

    /**
     * Both listing overloads return an empty array on denial; File.listFiles itself returns null
     * for a path that is not a readable directory.
     */
    public static File[] fileListFiles(File file) {
        Logger.d("RealmFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/RealmFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        if (!FilesBridge.isFilesEnabled("io.realm")) {
            return new File[0];
        }
        return file.listFiles();
    }

    public static File[] fileListFiles(File file, FileFilter filter) {
        Logger.d("RealmFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/RealmFilesBridge;->fileListFiles(Ljava/io/File;Ljava/io/FileFilter;)[Ljava/io/File;");
        if (!FilesBridge.isFilesEnabled("io.realm")) {
            return new File[0];
        }
        return file.listFiles(filter);
    }

    public static boolean fileMkdirs(File dir) {
        Logger.d("RealmFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/RealmFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        if (!FilesBridge.isFilesEnabled("io.realm")) {
            return false;
        }
        return dir.mkdirs();
    }

    /**
     * No files check here; the PrintWriter is built over the given Writer, with autoflush passed
     * through.
     */
    public static PrintWriter printWriterCtor(Writer writer, boolean autoflush) {
        Logger.d("RealmFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/RealmFilesBridge;->printWriterCtor(Ljava/io/Writer;Z)Ljava/io/PrintWriter;");
        return new PrintWriter(writer, autoflush);
    }

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("RealmFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/RealmFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        if (!FilesBridge.isFilesEnabled("io.realm")) {
            throw new FileNotFoundException();
        }
        return new FileOutputStream(file);
    }

    /**
     * A denied write throws an IOException with no message even though the stream is already open,
     * so a caller can hold a stream whose writes still fail.
     */
    public static void fileOutputStreamWrite(FileOutputStream fileOutputStream, byte[] buffer, int offset, int count) throws IOException {
        Logger.d("RealmFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/RealmFilesBridge;->fileOutputStreamWrite(Ljava/io/FileOutputStream;[BII)V");
        if (!FilesBridge.isFilesEnabled("io.realm")) {
            throw new IOException();
        }
        fileOutputStream.write(buffer, offset, count);
    }


}
