/*
 * Gates a library's file access behind FilesBridge.isFilesEnabled with the key
 * "com.qualcomm.vuforia". Query-style calls on a File answer as though the file were absent or
 * empty when access is off: false, an empty name or zero length. Calls that open or read data
 * throw the exception the real call uses for a failed read.
 */
package com.safedk.android.internal.partials;

import android.support.annotation.RequiresApi;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class QualcommVuforiaFilesBridge {

    
    public static boolean fileCanRead(
    		File targetInstance 
    		) {
    		Logger.d("QualcommVuforiaFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/QualcommVuforiaFilesBridge;->fileCanRead(Ljava/io/File;)Z");
		boolean res = false;
		if(FilesBridge.isFilesEnabled("com.qualcomm.vuforia"))
		{
		res = targetInstance.canRead();
		}
    return res;
    }

    
    public static boolean fileExists(
    		File targetInstance 
    		) {
    		Logger.d("QualcommVuforiaFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/QualcommVuforiaFilesBridge;->fileExists(Ljava/io/File;)Z");
		boolean res = false;
		if(FilesBridge.isFilesEnabled("com.qualcomm.vuforia"))
		{
		res = targetInstance.exists();
		}
    return res;
    }

    
    public static String fileGetName(
    		File targetInstance 
    		) {
    		Logger.d("QualcommVuforiaFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/QualcommVuforiaFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
		String res = null;
		if(FilesBridge.isFilesEnabled("com.qualcomm.vuforia"))
		{
		res = targetInstance.getName();
		} else {
			// Returns an empty string rather than null, so callers that use the name directly
			// still get a value.
			res = new String();
		}
    return res;
    }

    
    public static long fileLength(
    		File targetInstance 
    		) {
    		Logger.d("QualcommVuforiaFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/QualcommVuforiaFilesBridge;->fileLength(Ljava/io/File;)J");
		// A refused call gives zero, the same value File.length gives for a missing file.
		long res = 0;
		if(FilesBridge.isFilesEnabled("com.qualcomm.vuforia"))
		{
		res = targetInstance.length();
		}
    return res;
    }

    
    public static FileInputStream fileInputStreamCtor(
    		String filename
    		)throws FileNotFoundException {
    		Logger.d("QualcommVuforiaFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/QualcommVuforiaFilesBridge;->fileInputStreamCtor(Ljava/lang/String;)Ljava/io/FileInputStream;");
		FileInputStream res = null;
		// Refusal throws FileNotFoundException, which the FileInputStream constructor already
		// declares, so the caller's missing-file handling covers it.
		if(!FilesBridge.isFilesEnabled("com.qualcomm.vuforia"))
		{
		throw new FileNotFoundException();
		}
		res = new FileInputStream(filename);
    return res;
    }

    @RequiresApi(api = 26)
    public static int fileChannelRead(
    		FileChannel targetInstance, 
    		ByteBuffer dst
    		)throws IOException {
    		Logger.d("QualcommVuforiaFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/QualcommVuforiaFilesBridge;->fileChannelRead(Ljava/nio/channels/FileChannel;Ljava/nio/ByteBuffer;)I");
		int res = -1;
		if(!FilesBridge.isFilesEnabled("com.qualcomm.vuforia"))
		{
		throw new IOException();
		}
		res = targetInstance.read(dst);
    return res;
    }

    
}
