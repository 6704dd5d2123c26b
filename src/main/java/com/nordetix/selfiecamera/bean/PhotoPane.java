package com.nordetix.selfiecamera.bean;

import java.io.Serializable;

/**
 * One pane of a pane layout: its edges as fractions (0..1) of the layout's width and height.
 */
public class PhotoPane implements Serializable {

	private static final long serialVersionUID = 1L;

	private final float left;
	private final float top;
	private final float right;
	private final float bottom;
	/** Height/width of the layout the pane lies in; set by PhotoPaneRoot. */
	float rootRatio = 1f;

	public PhotoPane(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public float getLeft() {
		return left;
	}

	public float getTop() {
		return top;
	}

	public float getRight() {
		return right;
	}

	public float getBottom() {
		return bottom;
	}

	/** Height/width of the pane as drawn. */
	public float getRatio() {
		// Example: a pane spanning 0..0.5 in width and 0..1 in height, in a root of ratio 4/3,
		// gives 1 * 4/3 / 0.5 = 2.67. A zero width gives Infinity or NaN.
		return (bottom - top) * rootRatio / (right - left);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PhotoPane)) {
			return false;
		}
		PhotoPane p = (PhotoPane) o;
		return left == p.left && top == p.top && right == p.right && bottom == p.bottom && rootRatio == p.rootRatio;
	}

	@Override
	public int hashCode() {
		// rootRatio is part of the hash and is set after construction. Keep panes out of hash
		// collections until their root has set it.
		return java.util.Arrays.hashCode(new float[] { left, top, right, bottom, rootRatio });
	}
}
