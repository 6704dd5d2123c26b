/*
 * Renders a bitmap through an OpenGL render filter into an offscreen target and returns the
 * result. getRenderFilter asks the subclass for a filter through getOpenGLFilter, then adds
 * intensity, vertex/texture mappings and a border; doFilter sizes a RenderTarget, renders with a
 * FilterRenderer and releases both. Shader sources and images come either from the configuration's
 * resource directory (download mode) or from app raw and drawable resources, and pass through the
 * configuration's decoder when it has one. onConfig sets the shader paths, so it must run before
 * any shader is loaded.
 */
package com.nordetix.filter.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.text.TextUtils;

import com.nordetix.filter.opengl.model.TextureMapping;
import com.nordetix.filter.opengl.render.FilterRenderer;
import com.nordetix.filter.opengl.filter.FilterDecoder;
import com.nordetix.filter.opengl.filter.RenderFilterInf;
import com.nordetix.filter.opengl.utils.GLProgramUtils;
import com.nordetix.filter.opengl.utils.RenderTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OpenGLFilter extends Filter {

	private static final long serialVersionUID = 1L;

	private List<TextureMapping> mMappings = new ArrayList<TextureMapping>();

	private float[] mBoarder;

	private String vertexShaderPath;

	private String fragmentShaderPath;

	/**
	 * Shared by every instance: downloaded shaders are keyed by full file path, packaged ones by
	 * resource name, and only non-empty sources are stored, so a failed load is tried again on the
	 * next call.
	 */
	protected static Map<String, String> mShaderSourceCache = new HashMap<String, String>();

	private boolean isDownload;

	public OpenGLFilter(int id, boolean isDownload) {
		this(id, isDownload, null);
	}

	public OpenGLFilter(int id, boolean isDownload, AnalyzeConfiguration configration) {
		super(id, configration);
		this.isDownload = isDownload;
	}

	public void setBoarder(float[] b) {
		mBoarder = b;
	}

	public RenderFilterInf getRenderFilter(Context context) throws IOException, IllegalAccessException,
			InstantiationException, NoSuchMethodException, InvocationTargetException {
		RenderFilterInf openGLFilter = getOpenGLFilter(context);
		if (isFilterProgressAble()) {
			// getRealProgress is scaled here, so a stored progress of 75 reaches the filter as
			// 0.75.
			openGLFilter.setSpecIntensity(getRealProgress());
		}
		if (!mMappings.isEmpty()) {
			// Mappings accumulate across addVertexAndTextureCoordinate calls and are passed to
			// every render filter built.
			openGLFilter.addVertextAndTextureCoordinate(mMappings);
		}
		if (mBoarder != null) {
			openGLFilter.setBoarderEnable(true);
			openGLFilter.setBoarder(mBoarder);
		}
		return openGLFilter;
	}

	protected abstract RenderFilterInf getOpenGLFilter(Context context) throws IOException, IllegalAccessException,
			InstantiationException, NoSuchMethodException, InvocationTargetException;

	protected String getFragmentShaderSource(Context context) throws IOException {
		return getShader(context, fragmentShaderPath);
	}

	protected String getVertexShaderSource(Context context) throws IOException {
		return getShader(context, vertexShaderPath);
	}

	private String getShader(Context context, String path) throws IOException {
		return isDownload ? loadDownloadShader(context, path) : loadPackagedShader(context, path);
	}

	private String loadDownloadShader(Context context, String path) throws IOException {
		AnalyzeConfiguration configration = getAnalyzeConfiguration();
		// Without a configuration there is no resource directory, so no shader can be found.
		if (configration == null) {
			return null;
		}
		File shaderFile = new File(configration.getResourceDirectory(), path);
		String shaderSource = mShaderSourceCache.get(shaderFile.getPath());
		// A cached source skips the disk; the file is read only on a cache miss and only when the
		// path is an existing regular file, otherwise the cached value or null is returned.
		if (TextUtils.isEmpty(shaderSource) && shaderFile.exists() && shaderFile.isFile()) {
			FilterDecoder decoder = configration.getDecoder();
			InputStream is = null;
			try {
				is = new FileInputStream(shaderFile);
				// Without a decoder the file is read again as plain text; the opened stream is
				// still closed in finally.
				if (decoder != null) {
					shaderSource = decoder.decodeShader(context, is);
				} else {
					shaderSource = FileUtils.readFileAsString(shaderFile);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			if (!TextUtils.isEmpty(shaderSource)) {
				mShaderSourceCache.put(shaderFile.getPath(), shaderSource);
			}
		}
		return shaderSource;
	}

	private String loadPackagedShader(Context context, String path) throws IOException {
		String shaderSource = null;
		// getIdentifier returns 0 when no raw resource has this name.
		int shaderId = context.getResources().getIdentifier(path, "raw", context.getPackageName());
		shaderSource = mShaderSourceCache.get(path);
		if (TextUtils.isEmpty(shaderSource)) {
			AnalyzeConfiguration analyzeConfigration = getAnalyzeConfiguration();
			if (analyzeConfigration != null) {
				FilterDecoder decoder = analyzeConfigration.getDecoder();
				if (decoder != null) {
					shaderSource = decoder.decodeShader(context, context.getResources().openRawResource(shaderId));
				} else {
					shaderSource = loadShaderSourceWithoutDecoder(context, shaderId);
				}
			} else {
				shaderSource = loadShaderSourceWithoutDecoder(context, shaderId);
			}
			if (!TextUtils.isEmpty(shaderSource)) {
				mShaderSourceCache.put(path, shaderSource);
			}
		}
		return shaderSource;
	}

	/**
	 * just for load package files
	 */
	private String loadShaderSourceWithoutDecoder(Context context, int shaderId) throws IOException {
		return GLProgramUtils.readRawTextFile(context, shaderId);
	}

	public boolean isDownload() {
		return isDownload;
	}

	protected Bitmap getFilterBitmap(Context context, String path) {
		// In packaged mode the path holds a drawable id as a decimal string (built in
		// OpenGLFreedomFilter.onConfig), which parseInt turns back into the id.
		return isDownload() ? loadDownloadImage(context, path) : BitmapFactory.decodeResource(context.getResources(),
				Integer.parseInt(path));
	}

	private Bitmap loadDownloadImage(Context context, String path) {
		Bitmap bitmap = null;
		AnalyzeConfiguration configration = getAnalyzeConfiguration();
		if (configration == null) {
			return bitmap;
		}
		File target = new File(configration.getResourceDirectory(), path);
		if (target.exists() && target.isFile()) {
			FilterDecoder decoder = configration.getDecoder();
			InputStream is = null;
			try {
				is = new FileInputStream(target);
				// Returns null when there is no configuration or the file is missing or not a
				// regular file.
				bitmap = (decoder == null) ? BitmapFactory.decodeStream(is) : decoder.decodeImage(context, is);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bitmap;
	}

	public void addVertexAndTextureCoordinate(TextureMapping mappings) {
		mMappings.add(mappings);
	}

	public void addVertexAndTextureCoordinate(Collection<TextureMapping> mappings) {
		mMappings.addAll(mappings);
	}

	@Override
	public Bitmap filterBitmap(Context context, Bitmap bitmap, boolean hasAlpha) {
		Bitmap newBitmap = null;
		try {
			newBitmap = doFilter(context, getRenderFilter(context), bitmap, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Falls back to the input when rendering throws or yields null, so callers get the
		// original image rather than nothing.
		return newBitmap != null ? newBitmap : bitmap;
	}

	@Override
	public Bitmap filterBitmap(Context context, Bitmap bitmap, boolean hasAlpha, boolean opacity) {
		Bitmap newBitmap = null;
		try {
			newBitmap = doFilter(context, getRenderFilter(context), bitmap, opacity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newBitmap != null ? newBitmap : bitmap;
	}

	@Override
	public Bitmap filterBitmap(Context context, Bitmap bitmap, float rotate, RectF rectF) {
		return filterBitmap(context, bitmap, rotate, 0, rectF);
	}

	@Override
	public Bitmap filterBitmap(Context context, Bitmap bitmap, float rotate, float rotateOffset, RectF rectF) {
		Bitmap newBitmap = null;
		try {
			// Moves a negative offset into range: -90 becomes (270 % 360) = 270 and 450 becomes
			// 810 % 360 = 90; offsets below -360 stay negative.
			newBitmap = doFilter(context, getRenderFilter(context), bitmap, rotate, ((rotateOffset + 360) % 360), rectF,
					false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newBitmap != null ? newBitmap : bitmap;
	}

	protected Bitmap doFilter(Context context, RenderFilterInf renderFilter, Bitmap bitmap, boolean opacity) {
		// The unit rect selects the whole source with no rotation.
		return doFilter(context, renderFilter, bitmap, 0, 0, new RectF(0f, 0f, 1f, 1f), opacity);
	}

	protected Bitmap doFilter(Context context, RenderFilterInf renderFilter, Bitmap bitmap, float rotate,
			float rotateOffset, RectF rectF, boolean opacity) {
		// Output size is the source size scaled by the normalized crop rect: a 1000x800 bitmap
		// with a rect 0.5 wide and 1.0 high gives 500x800.
		int w = Math.round(bitmap.getWidth() * Math.abs(rectF.width()));
		int h = Math.round(bitmap.getHeight() * Math.abs(rectF.height()));
		float absRotate = Math.abs(rotate);
		// Only exact quarter turns swap the sides, so the 500x800 example becomes 800x500 at 90 or
		// -270, while 180 or 45 keep it.
		if (absRotate == 90 || absRotate == 270) {
			int temp = w;
			w = h;
			h = temp;
		}
		RenderTarget renderTarget = new RenderTarget(w, h);
		// Rotation and offset are truncated to whole degrees here.
		FilterRenderer bitmapRenderer = new FilterRenderer(bitmap, (int) rotate, (int) rotateOffset, rectF);
		bitmapRenderer.setFilter(renderFilter);
		renderTarget.render(bitmapRenderer);
		Bitmap newBitmap = renderTarget.getBitmap();
		// When opacity is not requested the result is marked opaque, dropping its alpha.
		if (!opacity) {
			newBitmap.setHasAlpha(false);
		}
		// The bitmap is taken before the renderer and target are released.
		bitmapRenderer.destroy();
		renderTarget.release();
		return newBitmap;
	}

	@Override
	protected void onConfig(Context context, JSONObject jsonObject) throws JSONException {
		vertexShaderPath = jsonObject.optString("vertex");
		fragmentShaderPath = jsonObject.optString("fragment");
	}

	@Override
	public boolean equals(Object o) {
		// Equality depends only on the filter index, so filters of different subclasses or
		// settings with the same index compare equal.
		return o != null && o instanceof OpenGLFilter && ((OpenGLFilter) o).getFilterIndex() == getFilterIndex();
	}

	@Override
	public float getRealProgress() {
		return super.getRealProgress() / 100f;
	}

}
