/*
 * Gates file operations made for the package id "com.getkeepsafe.relinker" behind
 * FilesBridge.isFilesEnabled, logging each call first. When files are disabled, no method touches
 * the file system; each returns a fixed fallback instead. Boolean queries and permission setters
 * return false, length returns 0, and listings return an empty array. Creating, opening or reading
 * throws. Callers therefore see a denied call as a missing file or a failed operation, never as a
 * distinct error.
 */
package com.safedk.android.internal.partials;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class ReLinkerFilesBridge {
    /**
     * A denied call throws a bare IOException with no message, the same type createNewFile throws
     * on a real I/O error.
     */
    public static boolean fileCreateNewFile(File file) throws IOException {
        Logger.d("ReLinkerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ReLinkerFilesBridge;->fileCreateNewFile(Ljava/io/File;)Z");
        if (!FilesBridge.isFilesEnabled("com.getkeepsafe.relinker")) {
            throw new IOException();
        }
        return file.createNewFile();
    }

    public static boolean fileDelete(File file) {
        Logger.d("ReLinkerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ReLinkerFilesBridge;->fileDelete(Ljava/io/File;)Z");
        if (!FilesBridge.isFilesEnabled("com.getkeepsafe.relinker")) {
            return false;
        }
        return file.delete();
    }

    public static boolean fileExists(File file) {
        Logger.d("ReLinkerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ReLinkerFilesBridge;->fileExists(Ljava/io/File;)Z");
        if (!FilesBridge.isFilesEnabled("com.getkeepsafe.relinker")) {
            return false;
        }
        return file.exists();
    }

    /**
     * A denied call returns 0, which File.length also returns for a missing file, so the two cases
     * cannot be told apart.
     */
    public static long fileLength(File file) {
        Logger.d("ReLinkerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ReLinkerFilesBridge;->fileLength(Ljava/io/File;)J");
        if (!FilesBridge.isFilesEnabled("com.getkeepsafe.relinker")) {
            return 0;
        }
        return file.length();
    }

    /**
     * The fallback is an empty array, whereas File.listFiles returns null when the path is not a
     * directory or cannot be read, so only the pass-through can yield null.
     */
    public static File[] fileListFiles(File file, FilenameFilter filter) {
        Logger.d("ReLinkerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ReLinkerFilesBridge;->fileListFiles(Ljava/io/File;Ljava/io/FilenameFilter;)[Ljava/io/File;");
        if (!FilesBridge.isFilesEnabled("com.getkeepsafe.relinker")) {
            return new File [0];
        }
        return file.listFiles(filter);
    }

    /**
     * The second boolean goes to File.setExecutable as its ownerOnly argument; the false fallback
     * matches the library result for a change that could not be made.
     */
    public static boolean fileSetExecutable(File file, boolean executable, boolean someBoolean) {
        Logger.d("ReLinkerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ReLinkerFilesBridge;->fileSetExecutable(Ljava/io/File;ZZ)Z");
        if (!FilesBridge.isFilesEnabled("com.getkeepsafe.relinker")) {
            return false;
        }
        return file.setExecutable(executable, someBoolean);
    }

    public static boolean fileSetReadable(File file, boolean readable, boolean someBoolean) {
        Logger.d("ReLinkerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ReLinkerFilesBridge;->fileSetReadable(Ljava/io/File;ZZ)Z");
        if (!FilesBridge.isFilesEnabled("com.getkeepsafe.relinker")) {
            return false;
        }
        return file.setReadable(readable, someBoolean);
    }

    /**
     * Uses the one-argument setWritable, which changes the owner's permission only.
     */
    public static boolean fileSetWritable(File file, boolean writable) {
        Logger.d("ReLinkerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ReLinkerFilesBridge;->fileSetWritable(Ljava/io/File;Z)Z");
        if (!FilesBridge.isFilesEnabled("com.getkeepsafe.relinker")) {
            return false;
        }
        return file.setWritable(writable);
    }

    /**
     * A denied call throws a FileNotFoundException with no message, the same type the
     * FileOutputStream constructor throws when the file cannot be opened.
     */
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("ReLinkerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ReLinkerFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        if (!FilesBridge.isFilesEnabled("com.getkeepsafe.relinker")) {
            throw new FileNotFoundException();
        }
        return new FileOutputStream(file);
    }

    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("ReLinkerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ReLinkerFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
        if (!FilesBridge.isFilesEnabled("com.getkeepsafe.relinker")) {
            throw new FileNotFoundException();
        }
        return new FileInputStream(file);
    }

    /**
     * The long argument is passed as FileChannel.read's position, the byte offset where reading
     * starts, and the channel's own position does not move; the result is the count of bytes read,
     * or -1 at end of file.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static int fileChannelRead(FileChannel fileChannel, ByteBuffer byteBuffer, long size) throws IOException {
        Logger.d("ReLinkerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ReLinkerFilesBridge;->fileChannelRead(Ljava/nio/channels/FileChannel;Ljava/nio/ByteBuffer;J)I");
        if (!FilesBridge.isFilesEnabled("com.getkeepsafe.relinker")) {
            throw new IOException();
        }
        return fileChannel.read(byteBuffer, size);
    }


}
