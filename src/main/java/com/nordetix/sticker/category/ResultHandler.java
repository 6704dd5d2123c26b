/*
 * On message 60000, clears the loader's loading flag and hands the posted list to each listener
 * while holding the listener lock.
 */
package com.nordetix.sticker.category;

import android.os.Handler;
import android.os.Message;

import com.nordetix.sticker.bean.StickerCate;

import java.util.List;

class ResultHandler extends Handler {
	final StickerCateLoader owner;

	ResultHandler(StickerCateLoader owner) {
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 60000) {
			// Cleared before delivery, so a listener can call load again from onLoaded.
			owner.loading = false;
			synchronized (owner.listeners) {
				if (owner.listeners.size() > 0) {
					List<StickerCate> cates = (List<StickerCate>) msg.obj;
					for (StickerCateListener l : owner.listeners) {
						l.onLoaded(cates);
					}
				}
			}
		}
	}
}
