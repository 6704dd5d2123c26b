/*
 * Fills the panes of a PhotoPaneRoot layout and draws them into one collage bitmap. Content goes
 * into a map keyed by pane, either as raw capture data with filter settings through putPaneData or
 * as a ready bitmap through putBitmap, and getEmptyPane finds the next unfilled pane.
 * composeBitmap draws the stored bitmaps, while composeFilteredBitmap first renders each pane from
 * its raw data through renderPane. Both size the output from the root's ratio and draw each pane's
 * border.
 */
package com.nordetix.selfiecamera.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nordetix.selfiecamera.AppConstants;
import com.nordetix.selfiecamera.filterInfo.FilterCannotAnalyzeException;
import com.nordetix.selfiecamera.utils.FilteredBitmapFactory;
import com.nordetix.selfiecamera.utils.PaneBorderDrawer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CollageRenderer {

	private PhotoPaneRoot root;
	private PhotoPane[] panes;
	/**
	 * A pane absent from this map counts as empty; lookups rely on PhotoPane's equals and
	 * hashCode.
	 */
	private Map<PhotoPane, PaneData> paneContents = new HashMap<PhotoPane, PaneData>();
	 
	public CollageRenderer(PhotoPaneRoot root) {
		this.root = root;
		panes = root.getPanes();
	}

	public float getRatio() {
		return root.getRatio();
	}

	public PhotoPane getEmptyPane() {
		int i = findEmptyPaneIndex();
		if (i != -1) {
			return panes[i];
		} else {
			return null;
		}
	}

	/**
	 * Scans in array order and returns the first pane with no entry, or -1 when all are filled,
	 * which getEmptyPane turns into null.
	 */
	private int findEmptyPaneIndex() {
		for (int i = 0; i < panes.length; i++) {
			PhotoPane pane = panes[i];
			if (!paneContents.containsKey(pane)) {
				return i;
			}
		}
		return -1;
	}

	public PhotoPane getPane(int index) {
		return panes[index];
	}

	public int getPaneCount() {
		return panes.length;
	}

	/**
	 * Replaces any earlier content of the same pane.
	 */
	public void putPaneData(PhotoPane pane, FilterItem filter, RectF rect, float scale, int rotation, boolean isFrontCamera, boolean isHasBorder, byte[] data) {
		paneContents.put(pane, new PaneData(filter, scale, rect , data, rotation, isFrontCamera, isHasBorder));
	}
	
	/**
	 * Only the bitmap is set, so this pane suits composeBitmap; renderPane needs the filter and
	 * raw data, which stay unset here.
	 */
	public void putBitmap(PhotoPane pane, Bitmap bitmap){
		paneContents.put(pane, new PaneData(bitmap));
	}

	public PaneData getPaneData(PhotoPane pane) {
		return paneContents.get(pane);
	}

	public void clear() {
		paneContents.clear();
	}

	public void removePane(PhotoPane pane) {
		paneContents.remove(pane);
	}

	public PhotoPaneRoot getRoot() {
		return root;
	}

	public Bitmap composeBitmap(Context context) {
		Bitmap bitmap = null;
		int imageWidth, imageHeight;
		float ratio = getRatio();
		// Ratio is height over width, and the longer side gets IMAGE_SIZE: for example, ratio 2
		// gives height IMAGE_SIZE and width IMAGE_SIZE/2, truncated.
		if (ratio > 1f) {
			imageHeight = AppConstants.IMAGE_SIZE;
			imageWidth = (int) (imageHeight / ratio);
		} else {
			imageWidth = AppConstants.IMAGE_SIZE;
			imageHeight = (int) (imageWidth * ratio);
		}
		bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
		if (bitmap == null) {
			return null;
		}
		Canvas canvas = new Canvas(bitmap);
		int paneCount = getPaneCount();
		for (int i = 0; i < paneCount; i++) {
			PhotoPane pane = getPane(i);
			PaneData paneData = getPaneData(pane);
			// Each pane has its own try, so a failure such as a pane with no stored data prints a
			// trace and leaves that area blank while the rest still draw.
			try {
				Bitmap paneBitmap = paneData.getBitmap();
				// Pane edges are fractions of the output size: for example, left 0.5 on a 600-wide
				// image gives x 300.
				Rect paneRect = new Rect(Math.round(imageWidth * pane.getLeft()), Math.round(imageHeight * pane.getTop()), Math.round(imageWidth * pane.getRight()), Math.round(imageHeight * pane.getBottom()));
				// A null source rect takes the whole pane bitmap, stretched to fill paneRect.
				canvas.drawBitmap(paneBitmap, null, paneRect, null);
				PaneBorderDrawer.drawBorder(context, canvas, pane, paneRect);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		canvas.setBitmap(null);
		return bitmap;
	}

	public Bitmap composeFilteredBitmap(Context context) {

		int imageWidth, imageHeight;
		float ratio = getRatio();
		if (ratio > 1f) {
			imageHeight = AppConstants.IMAGE_SIZE;
			imageWidth = (int) (imageHeight / ratio);
		} else {
			imageWidth = AppConstants.IMAGE_SIZE;
			imageHeight = (int) (imageWidth * ratio);
		}
		Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int paneCount = getPaneCount();
		for (int i = 0; i < paneCount; i++) {
			PhotoPane pane = getPane(i);
			PaneData paneData = getPaneData(pane);
			try {
				Bitmap paneBitmap = renderPane(context, pane, paneData);
				Rect paneRect = new Rect(Math.round(imageWidth * pane.getLeft()), Math.round(imageHeight * pane.getTop()), Math.round(imageWidth * pane.getRight()), Math.round(imageHeight * pane.getBottom()));
				canvas.drawBitmap(paneBitmap, null , paneRect, null);
				PaneBorderDrawer.drawBorder(context, canvas, pane, paneRect);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		canvas.setBitmap(null);
		return bitmap;
	}

	/**
	 * Builds the pane bitmap from raw data, with scale truncated to int. It then rotates the
	 * bitmap by the stored rotation when its width/height lies closer to the pane ratio than
	 * height/width does. For example, a 300x400 bitmap against ratio 0.75 gives 0 versus 0.58, so
	 * it rotates.
	 */
	public Bitmap renderPane(Context context, PhotoPane pane, PaneData data) throws FilterCannotAnalyzeException, IOException, JSONException{
		float scale = data.getScale();
		FilterItem filter = data.getFilter();
		RectF rect = data.getRect();
		Bitmap paneBitmap = FilteredBitmapFactory.create(context, data.getData(), (int) scale, rect, data.isFrontFacing(), data.getRotation(), filter , true, data.hasBorder());
		int w = paneBitmap.getWidth();
		int h = paneBitmap.getHeight();
		float paneRatio = pane.getRatio();
		float bitmapRatio = (float)w/h;
		if(Math.abs(bitmapRatio - paneRatio) < Math.abs((float)h/w - paneRatio)){
			Matrix matrix = new Matrix();
			matrix.postRotate(data.getRotation());
			paneBitmap = Bitmap.createBitmap(paneBitmap,0,0,w,h,matrix,false);
		}
		return paneBitmap;
	}

	public boolean isEmpty() {
		return paneContents.isEmpty();
	}
}
