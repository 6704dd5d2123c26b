package com.nordetix.sticker.bean;

import android.util.SparseArray;

import com.nordetix.sticker.prefs.StickerSyncPrefs;

/**
 * Per sticker type settings: where each type keeps its sync state.
 */
public class StickerTypeConfig {
	private static final SparseArray<StickerSyncPrefs> STORAGES = new SparseArray<StickerSyncPrefs>();

	/**
	 * Synchronized so that concurrent callers asking for one type share one StickerSyncPrefs, kept
	 * for the life of the process.
	 */
	public static synchronized StickerSyncPrefs getStorage(int type) {
		StickerSyncPrefs storage = STORAGES.get(type);
		if (storage == null) {
			storage = new StickerSyncPrefs(type);
			STORAGES.put(type, storage);
		}
		return storage;
	}
}
