package com.nordetix.selfiecamera.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A pane layout of the camera grid: its height/width ratio, its panes, the name of its preview
 * drawable and an optional emoji (emoji layouts get a badge in the ratio menu).
 */
public class PhotoPaneRoot implements Serializable {

	private static final long serialVersionUID = 1L;

	private final float ratio;
	private final PhotoPane[] panes;
	private final String preview;
	private final String emoji;

	public PhotoPaneRoot(float ratio, String preview, String emoji, PhotoPane... panes) {
		this.ratio = ratio;
		this.preview = preview;
		this.emoji = emoji;
		// The array is kept as given, and getPanes hands out that same array.
		this.panes = panes;
		// Each pane takes this root's ratio. A pane shared by two roots keeps the last root's
		// ratio, and its getRatio and equality change with it.
		for (PhotoPane pane : panes) {
			pane.rootRatio = ratio;
		}
	}

	public float getRatio() {
		return ratio;
	}

	public PhotoPane[] getPanes() {
		return panes;
	}

	public String getPreview() {
		return preview;
	}

	public String getEmoji() {
		return emoji;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PhotoPaneRoot)) {
			return false;
		}
		PhotoPaneRoot r = (PhotoPaneRoot) o;
		return ratio == r.ratio && Arrays.equals(panes, r.panes) && equal(preview, r.preview) && equal(emoji, r.emoji);
	}

	private static boolean equal(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		// preview and emoji stay out of the hash. Equal roots still hash alike, because equals
		// compares them too.
		return Arrays.hashCode(panes) * 31 + Float.floatToIntBits(ratio);
	}
}
