/*
 * Guards file queries and file opening under the com.clevertap key with
 * FilesBridge.isFilesEnabled. After a failed check, callers see what looks like a missing or
 * unreadable file: the boolean queries return false, length returns 0 and opening throws
 * FileNotFoundException. Each call is logged before the check.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class CleverTapFilesBridge {
	
	public static boolean fileCanRead(File targetInstance) {
		Logger.d("CleverTapFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/CleverTapFilesBridge;->fileCanRead(Ljava/io/File;)Z");

		boolean canRead = false;
		
		if (FilesBridge.isFilesEnabled("com.clevertap")) {
			canRead = targetInstance.canRead();
		}
		
		return canRead;
	}
	
	public static boolean fileDelete(File targetInstance) {
		Logger.d("CleverTapFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/CleverTapFilesBridge;->fileDelete(Ljava/io/File;)Z");
		
		boolean delete = false;
		
		if (FilesBridge.isFilesEnabled("com.clevertap")) {
			// A failed check also returns false, so callers cannot tell a blocked delete from one
			// the file system refused.
			delete = targetInstance.delete();
		}
		
		return delete;
	}
	
	public static boolean fileExists(File targetInstance) {
		Logger.d("CleverTapFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/CleverTapFilesBridge;->fileExists(Ljava/io/File;)Z");
		
		boolean exists = false;
		
		if (FilesBridge.isFilesEnabled("com.clevertap")) {
			exists = targetInstance.exists();
		}
		
		return exists;
	}
	
	public static long fileLength(File targetInstance) {
		Logger.d("CleverTapFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/CleverTapFilesBridge;->fileLength(Ljava/io/File;)J");
		
		long length = 0;
		
		if (FilesBridge.isFilesEnabled("com.clevertap")) {
			length = targetInstance.length();
		}
		
		return length;
	}
	
	public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
		Logger.d("CleverTapFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/CleverTapFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
		
		FileInputStream is;
		if (FilesBridge.isFilesEnabled("com.clevertap")) {
			is = new FileInputStream(file);
		} else {
			// Thrown with no message, so it can be told apart from a real missing-file error
			// raised by the FileInputStream constructor.
			throw new FileNotFoundException();
		}
		
		return is;
	}
}
