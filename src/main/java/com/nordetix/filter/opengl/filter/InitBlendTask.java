/*
 * A one-shot Runnable that AnimationBlendFilter.onDraw runs on the GL thread. It uploads every
 * bitmap into mBlendTextures, then has fillBlendInfo randomize the slots.
 */
package com.nordetix.filter.opengl.filter;

import android.graphics.Bitmap;

import com.nordetix.filter.opengl.utils.GLProgramUtils;

class InitBlendTask implements Runnable {
	final AnimationBlendFilter blendFilter;
	public Bitmap[] bitmaps;

	InitBlendTask(AnimationBlendFilter filter) {
		blendFilter = filter;
	}

	@Override
	public void run() {
		for (int i = 0; i < bitmaps.length; i++) {
			blendFilter.mBlendTextures[i] = GLProgramUtils.loadTexture(bitmaps[i], -1);
		}
		blendFilter.fillBlendInfo(bitmaps);
	}
}
