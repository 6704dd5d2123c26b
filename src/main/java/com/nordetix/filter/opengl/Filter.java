/*
 * Base for filters that can be serialized: the index and progress are written with the object, and
 * the configuration is transient. Text or JSON configuration goes to the subclass through
 * onConfig, and the filterBitmap overloads apply the filter to a bitmap.
 */
package com.nordetix.filter.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filter with an index, a configuration and a progress (0..100, full strength by default).
 */
public abstract class Filter implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int mFilterIndex;

	/**
	 * Being transient, this is not serialized, so a deserialized filter holds null here.
	 */
	protected transient AnalyzeConfiguration mConfig;

	private int mProgress = 100;

	public Filter(int id, AnalyzeConfiguration configuration) {
		mFilterIndex = id;
		mConfig = configuration;
	}

	public int getFilterIndex() {
		return mFilterIndex;
	}

	public AnalyzeConfiguration getAnalyzeConfiguration() {
		return mConfig;
	}

	public void setFilterProgress(int progress) {
		mProgress = progress;
	}

	/**
	 * Returns the stored progress unchanged as a float: progress 40 gives 40.0, not 0.4.
	 */
	public float getRealProgress() {
		return mProgress;
	}

	/**
	 * The text must parse as a JSON object; malformed text throws JSONException before onConfig
	 * runs.
	 */
	public void setConfig(Context context, String config) throws JSONException {
		setConfig(context, new JSONObject(config));
	}

	public void setConfig(Context context, JSONObject config) throws JSONException {
		onConfig(context, config);
	}

	protected abstract void onConfig(Context context, JSONObject jsonObject) throws JSONException;

	public abstract boolean isFilterProgressAble();

	public abstract boolean isLomoEnable();

	public abstract void setLomo(boolean enable);

	public abstract Bitmap filterBitmap(Context context, Bitmap bitmap, boolean hasAlpha);

	public abstract Bitmap filterBitmap(Context context, Bitmap bitmap, boolean hasAlpha, boolean opacity);

	public abstract Bitmap filterBitmap(Context context, Bitmap bitmap, float rotate, RectF rectF);

	public abstract Bitmap filterBitmap(Context context, Bitmap bitmap, float rotate, float rotateOffset, RectF rectF);
}
