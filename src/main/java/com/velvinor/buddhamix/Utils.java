/*
 * Checks external storage: whether it is mounted, and whether a named file exists in the download
 * folder there.
 */
package com.velvinor.buddhamix;

import android.os.Environment;

import java.io.File;

public class Utils {

	public static boolean isSdPresent() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}
	
	public static boolean fileExists(String fileName) {
		// The parts are joined as plain strings, so no separator is added.
		File f = new File(Environment.getExternalStorageDirectory() + DownloadService.FILE_PATH + fileName);
		return f.exists();
	}

}
