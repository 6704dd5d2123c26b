package com.nordetix.sticker.category;

import com.nordetix.sticker.bean.StickerCate;

import java.util.List;

/**
 * Told on the main thread when a StickerCateLoader has loaded its type's categories.
 */
public interface StickerCateListener {
	/**
	 * Runs on the main thread, so it may touch views but should not block.
	 */
	void onLoaded(List<StickerCate> cates);
}
