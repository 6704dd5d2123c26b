package com.nordetix.selfiecamera.utils;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the app; reading text hands on to the filter library's FileUtils.
 */
public class FileUtils {

	/** The file's text, or null when it is missing or can't be read. */
	public static String readFile(String path) {
		File file = new File(path);
		// A folder also gives null.
		if (!file.isFile()) {
			return null;
		}
		return com.nordetix.filter.opengl.FileUtils.readFileAsString(file);
	}

	/** Deletes a file, or a folder with everything in it. */
	public static void deleteFile(String path) {
		deleteFile(new File(path));
	}

	private static void deleteFile(File file) {
		// listFiles is null for a plain file, which ends the recursion. Children go first because
		// a folder must be empty to be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}

	/** Creates the (empty) file and its parent folders; true when the file exists afterwards. */
	public static boolean createFile(File file) {
		File parent = file.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		try {
			// Returns false if the file already exists. Either way, isFile decides the result.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file.isFile();
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return new Gson().fromJson(json, clazz);
	}

	public static Uri getUriForFile(Context context, File file) {
		return Uri.fromFile(file);
	}
}
