/*
 * Content of one collage pane for CollageRenderer. It is either a finished bitmap, read by
 * composeBitmap, or raw capture bytes with filter, scale, crop rect, rotation, camera facing and
 * border flag, which renderPane turns into a bitmap.
 */
package com.nordetix.selfiecamera.bean;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class PaneData {
	private FilterItem filter;
	private float scale;
	/**
	 * Starts as an empty RectF; the full constructor and setRect replace it with the given object,
	 * which may be null.
	 */
	private RectF rect = new RectF();
	private byte[] data;
	private int rotation;
	private boolean frontFacing;
	private boolean hasBorder;

	/**
	 * Set only by the bitmap constructor; there is no setter.
	 */
	private Bitmap bitmap;

	public PaneData(){

	}

	public PaneData(Bitmap bitmap){
		this.bitmap = bitmap;
	}

	/**
	 * The rect and data array are stored by reference, not copied.
	 */
	public PaneData(FilterItem filter, float scale, RectF rect, byte[] data, int rotation, boolean frontFacing, boolean hasBorder) {
		this.filter = filter;
		this.scale = scale;
		this.rect = rect;
		this.data = data;
		this.rotation = rotation;
		this.frontFacing = frontFacing;
		this.hasBorder = hasBorder;
	}

	public FilterItem getFilter() {
		return filter;
	}

	public float getScale() {
		return scale;
	}

	public RectF getRect() {
		return rect;
	}

	public byte[] getData() {
		return data;
	}

	public int getRotation() {
		return rotation;
	}

	public boolean isFrontFacing() {
		return frontFacing;
	}

	public boolean hasBorder() {
		return hasBorder;
	}

	public void setFilter(FilterItem filter) {
		this.filter = filter;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setRect(RectF rect){
		this.rect = rect;
	}

	public void setRotation(int rotation){
		this.rotation = rotation;
	}

	public void setFrontFacing(boolean frontFacing) {
		this.frontFacing = frontFacing;
	}

	public void setBorder(boolean hasBorder) {
		this.hasBorder = hasBorder;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
