/*
 * Runs a category refresh on a background thread. It reads the stored categories of the loader's
 * type and, only when the loader says a refresh is due, fetches the server list, replaces the
 * stored categories with it, and records the language and sync time. The resulting list, local or
 * fetched, is posted to the loader's handler.
 */
package com.nordetix.sticker.category;

import android.os.Message;
import android.util.SparseArray;

import com.nordetix.sticker.bean.StickerCate;
import com.nordetix.sticker.data.StickerLocalStore;
import com.nordetix.sticker.data.StickerManager;

import java.util.List;
import java.util.Locale;

class RefreshThread extends Thread {
	final StickerCateLoader owner;

	RefreshThread(StickerCateLoader loader) {
		this.owner = loader;
	}

	@Override
	public void run() {
		List<StickerCate> cates = StickerManager.getStore(owner.context)
				.getLocalCates(owner.type);
		if (owner.needsRefresh()) {
			// Indexed by id so fetchFromServer can carry each known category's local state over.
			SparseArray<StickerCate> localArr = new SparseArray<StickerCate>();
			for (StickerCate cate : cates) {
				localArr.put(cate.getId(), cate);
			}
			try {
				cates = owner.fetchFromServer(localArr);

				StickerLocalStore store = StickerManager.getStore(owner.context);
				store.clearType(owner.type);
				store.saveCates(cates);

				owner.storage.saveLanguage(owner.context, Locale.getDefault()
						.getLanguage());
				owner.storage.saveSyncTime(owner.context,
						System.currentTimeMillis());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 60000 is the message code that ResultHandler handles
		Message msg = owner.handler.obtainMessage(60000, cates);
		owner.handler.sendMessage(msg);
	}
}
