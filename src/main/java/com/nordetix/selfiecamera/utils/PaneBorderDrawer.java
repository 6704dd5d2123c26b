package com.nordetix.selfiecamera.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.bean.PhotoPane;

/**
 * Draws the white frame of a collage pane: a line centred on each edge, so two neighbouring panes
 * share one full-width line and the collage's outer edge gets half of one.
 */
public class PaneBorderDrawer {

	public static void drawBorder(Context context, Canvas canvas, PhotoPane pane, Rect rect) {
		Paint paint = new Paint();
		// A stroke straddles the rect's edges, half inside and half outside, which makes the
		// shared line between neighbouring panes.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		// getDimension gives pixels for this screen's density.
		paint.setStrokeWidth(context.getResources().getDimension(R.dimen.pane_border_width));
		canvas.drawRect(rect, paint);
	}
}
