/*
 * Base for camera filters. It holds the name, preview, source directory, corruption flag, border
 * data, texture mappings and per-filter lomo and shadow switches, while subclasses supply the
 * OpenGL filter and the capability answers. Brightness and its OpenGL filter are static, so one
 * level applies across all items. Preview and color resources are found by name from filterIndex.
 */
package com.nordetix.selfiecamera.bean;

import android.content.Context;

import com.nordetix.filter.opengl.OpenGLFilter;
import com.nordetix.filter.opengl.OpenGLSpecialFilter;
import com.nordetix.filter.opengl.SpecialFilter;
import com.nordetix.filter.opengl.model.TextureMapping;
import com.nordetix.selfiecamera.SelfieApplication;
import com.nordetix.selfiecamera.filterInfo.FilterCannotAnalyzeException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public abstract class FilterItem {
	
	public static final int BRIGHTNESS_MAX_VALUE = 20;
	public static final int BRIGHTNESS_MIN_VALUE = -20;
	
	/**
	 * One shared instance handed out by getBrightnessFilter, for example to FilterGroup, which
	 * sets its progress.
	 */
	private static OpenGLFilter brightnessFilter = new OpenGLSpecialFilter(SpecialFilter.BRIGHTNESS);

	/**
	 * Global level starting at 0; setBrightness stores its argument without clamping.
	 */
	private static int brightness = 0;
	
	private String name;
	private String priview;
	private String sourceDir;

    private boolean isCorrupted = false;

    /**
     * Stays null until setBoarder receives a non-null array.
     */
    private float[] mBoarder;
	/**
	 * whether the lomo and shadow effects are turned on
	 */
	private boolean lomoEnable = true;
	private boolean shadowEnable = true;
	/**
	 * 0 means the color is not yet resolved; getColor caches the resolved value here.
	 */
	private int color = 0;
	private boolean isHasBrightness = true;
	
	
	/**
	 * Vertex and texture coordinate pairs; FilterGroup adds them to its pipeline only when the
	 * list is non-empty.
	 */
	private List<TextureMapping> mMappings = new ArrayList<TextureMapping>();

	private boolean[] filterControllable = new boolean[] { true, true, true };
	/**
	 * Both arrays are returned by their getters without copying, so changes made by callers alter
	 * this item.
	 */
	private int[] filterOrder = new int[] { 1, 3, 2 };
	
	public FilterItem(int filterIndex){
		super();
		this.filterIndex = filterIndex;
	}
	
	@Deprecated
	private int filterIndex;
	public final int getFilterIndex() {
		return filterIndex;
	}

	public final void setFilterIndex(int filterIndex) {
		this.filterIndex = filterIndex;
	}

	public boolean isLomoEnable() {
		return lomoEnable;
	}

	public void setLomoEnable(boolean lomoEnable) {
		this.lomoEnable = lomoEnable;
	}

	public boolean isShadowEnable() {
		return shadowEnable;
	}

	public void setShadowEnable(boolean shadowEnable) {
		this.shadowEnable = shadowEnable;
	}

	public static int getBrightness() {
		return brightness;
	}

	public static void setBrightness(int brightness) {
			FilterItem.brightness = brightness;
	}

	protected OpenGLFilter getBrightnessFilter() {
		return brightnessFilter;
	} 
	
	public String getFilterName(Context context) {
		return getName();
	}

	/**
	 * Looks up the drawable filter_preview_<index>, so index 5 gives filter_preview_5;
	 * getIdentifier returns 0 when no such drawable exists.
	 */
	public int getPreviewResId(Context context) {
		return context.getResources().getIdentifier(
				"filter_preview_" + filterIndex, "drawable",
				context.getPackageName());
	}

	/**
	 * A pair with either array null is dropped silently.
	 */
	public void addTextureMapping(float[] vPointsData, float[] tPointData) {
		if(vPointsData == null || tPointData == null)
			return;
		mMappings.add(new TextureMapping(vPointsData, tPointData));
	}

	public void clearTextureMapping() {
		mMappings.clear();
	}

	public List<TextureMapping> getTextureMappings() {
		return mMappings;
	}
	
	public void setHasBrightness(boolean isHasBrightness) {
		this.isHasBrightness = isHasBrightness;
	}

	public void setFilterOrder(int[] filterOrder) {
		this.filterOrder = filterOrder;
	}
	
	public int[] getFilterOrder() {		
		return filterOrder;
	}

	public boolean[] getFilterControllable() {
		return filterControllable;
	}

	public abstract boolean isHasShadow();

	public abstract boolean isHasBrightness();

	public abstract boolean isHasLomo();

	public abstract int getShadowFilterIndex();

	public abstract int getBrightnessFilterIndex();

	public abstract int getLomoFilterIndex();

	public abstract OpenGLFilter getOpenGLFilter(Context context) throws FilterCannotAnalyzeException, JSONException;

	public boolean isLomoControllable() {
		return isHasLomo();
	}

	public boolean isShadowControllable() {
		return isHasShadow();
	}

	/**
	 * Lazy lookup of the color filter_color_<index>. The local color holds the resource id, and
	 * when it is found the resolved value is cached in the field. While the field is 0 the lookup
	 * repeats on each call, including when the resolved color itself is 0.
	 */
	public int getColor() {
		if (color == 0) {
			Context context = SelfieApplication.getContext();
			int color = context.getResources().getIdentifier(
					"filter_color_" + filterIndex, "color",
					context.getPackageName());
			if (color != 0)
				this.color = context.getResources().getColor(color);
		}
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * Null is ignored, keeping the previous border.
	 */
	public void setBoarder(float[] data){
		if(data != null){
			mBoarder = data;
		}
	}

	public float[] getBoarder(){
		return mBoarder;
	}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriview() {
        return priview;
    }

    public void setPriview(String priview) {
        this.priview = priview;
    }

    public String getSourceDir() {
        return sourceDir;
    }

	public void setSourceDir(String sourceDir) {
		this.sourceDir = sourceDir;
	}

    /**
     * One-way flag; nothing shown resets it.
     */
    public void setCorrupted() {
        isCorrupted = true;
    }

    public boolean isCorrupted() {
        return isCorrupted;
    }
}
