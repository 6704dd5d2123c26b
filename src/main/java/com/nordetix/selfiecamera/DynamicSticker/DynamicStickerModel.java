package com.nordetix.selfiecamera.DynamicSticker;

import com.nordetix.selfiecamera.AppConstants;

import java.io.File;
import java.util.List;

/**
 * The dynamic stickers saved on this device, in AppConstants.LOCAL_STICKER_DIR.
 */
public class DynamicStickerModel {
	private static final DynamicStickerModel INSTANCE = new DynamicStickerModel();

	public static DynamicStickerModel getInstance() {
		return INSTANCE;
	}

	private DynamicStickerModel() {
	}

	/** Deletes the named stickers (files or folders) from the local sticker folder. */
	public void deleteSticker(List<String> names) {
		for (String name : names) {
			delete(new File(AppConstants.LOCAL_STICKER_DIR, name));
		}
	}

	/**
	 * Children are deleted first, since File.delete fails on a non-empty folder. Failures are not
	 * reported.
	 */
	private static void delete(File file) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
