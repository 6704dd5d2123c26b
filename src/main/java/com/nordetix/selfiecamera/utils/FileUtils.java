package com.nordetix.selfiecamera.utils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtils {

	/** Creates the file and its missing parent folders; true if the file exists afterwards. */
	public static boolean createFile(File file) {
		File parent = file.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		try {
			return file.createNewFile() || file.isFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
