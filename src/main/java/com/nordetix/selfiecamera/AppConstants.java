package com.nordetix.selfiecamera;

import android.content.Context;

import com.nordetix.selfiecamera.bean.PhotoPane;
import com.nordetix.selfiecamera.bean.PhotoPaneRoot;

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

	/** The pane layouts of the camera grid, in the ratio menu's order (after its ratio items). */
	public static final PhotoPaneRoot[] PANE_ROOTS = {
			new PhotoPaneRoot(1.0F, "ic_pane_2_columns", null,
					new PhotoPane(0F, 0F, 0.5F, 1F), new PhotoPane(0.5F, 0F, 1F, 1F)),
			new PhotoPaneRoot(1.3333F, "ic_pane_2_rows", null,
					new PhotoPane(0F, 0F, 1F, 0.5F), new PhotoPane(0F, 0.5F, 1F, 1F)),
			new PhotoPaneRoot(FULL_RATIO, "ic_pane_3_rows", null,
					new PhotoPane(0F, 0F, 1F, 1F / 3), new PhotoPane(0F, 1F / 3, 1F, 2F / 3), new PhotoPane(0F, 2F / 3, 1F, 1F)),
			new PhotoPaneRoot(1.3333F, "ic_pane_4_grid", null,
					new PhotoPane(0F, 0F, 0.5F, 0.5F), new PhotoPane(0.5F, 0F, 1F, 0.5F),
					new PhotoPane(0F, 0.5F, 0.5F, 1F), new PhotoPane(0.5F, 0.5F, 1F, 1F)),
			new PhotoPaneRoot(1.0F, "ic_pane_4_emoji", "\uD83D\uDE00",
					new PhotoPane(0F, 0F, 0.5F, 0.5F), new PhotoPane(0.5F, 0F, 1F, 0.5F),
					new PhotoPane(0F, 0.5F, 0.5F, 1F), new PhotoPane(0.5F, 0.5F, 1F, 1F)),
	};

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

	/**
	 * Must run before any folder field is read; until then they are null.
	 */
	static void init(Context context) {
		// The app's internal storage needs no storage permission and is removed with the app.
		String root = context.getFilesDir().getAbsolutePath();
		FILTER_DIR = root + "/filters";
		CUSTOM_FILTER_DIR = root + "/customFilters";
		FREEDOM_FILTER_DIR = root + "/normalFilter";
		filterDownloadDir = root + "/download";
		LOCAL_STICKER_DIR = root + "/stickers";
		// The sticker root and the sticker folder are the same path.
		LOCAL_STICKER_ROOT = LOCAL_STICKER_DIR;
		// Only the download folder is created here.
		new File(filterDownloadDir).mkdirs();
	}
}
