package com.nordetix.sticker.data;

import android.content.Context;

/**
 * Hands out the one local sticker category store.
 */
public class StickerManager {
	private static StickerLocalStore store;

	public static synchronized StickerLocalStore getStore(Context context) {
		if (store == null) {
			// Keeps the application context, so the store holds no activity alive.
			store = new StickerLocalStore(context.getApplicationContext());
		}
		return store;
	}
}
