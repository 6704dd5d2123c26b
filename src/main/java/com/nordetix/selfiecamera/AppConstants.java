package com.nordetix.selfiecamera;

import android.content.Context;

import java.io.File;

/**
 * App-wide sizes, ratios and folders. The folders lie under the app's files folder and are set when
 * the app starts.
 */
public class AppConstants {

	/** Long side of a composed picture, in pixels. */
	public static final int IMAGE_SIZE = 1280;

	/** Height/width of the full-screen preview (16:9). */
	public static final float FULL_RATIO = 1.7777F;

	/** Built-in filter packages, copied from assets. */
	public static String FILTER_DIR;
	/** Filters the user downloaded. */
	public static String CUSTOM_FILTER_DIR;
	/** The package of the adjustable "freedom" filter. */
	public static String FREEDOM_FILTER_DIR;
	/** Downloaded filter zips. */
	public static String filterDownloadDir;
	/** Local stickers: listed and shown from this one folder. */
	public static String LOCAL_STICKER_DIR;
	public static String LOCAL_STICKER_ROOT;

	static void init(Context context) {
		String root = context.getFilesDir().getAbsolutePath();
		FILTER_DIR = root + "/filters";
		CUSTOM_FILTER_DIR = root + "/customFilters";
		FREEDOM_FILTER_DIR = root + "/normalFilter";
		filterDownloadDir = root + "/download";
		LOCAL_STICKER_DIR = root + "/stickers";
		LOCAL_STICKER_ROOT = LOCAL_STICKER_DIR;
		new File(filterDownloadDir).mkdirs();
	}
}
