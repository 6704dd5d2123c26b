/*
 * Builds a FreedomFilter from the loaded vertex and fragment shaders plus extras read from the
 * filter's JSON. onConfig parses, after the parent's shader paths, named special floats, typed
 * uniform arguments, named textures, vertex/texture mappings and a border. getOpenGLFilter passes
 * the specials, freshly loaded textures and arguments to the new filter; mappings and border go
 * through the parent's setters, so getRenderFilter applies them. This state is read only when a
 * filter is built, so onConfig must run first to have any effect.
 */
package com.nordetix.filter.opengl;

import android.content.Context;
import android.graphics.Bitmap;

import com.nordetix.filter.opengl.model.TextureMapping;
import com.nordetix.filter.opengl.filter.FreedomFilter;
import com.nordetix.filter.opengl.filter.RenderFilterInf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenGLFreedomFilter extends OpenGLFilter {

	private static final long serialVersionUID = 1L;

	private static final String JSON_KEY_MAPPING = "mapping";

	private static final String JSON_KEY_MAPPING_VERTEX = "vertex";

	private static final String JSON_KEY_MAPPING_TEXTURE = "texture";

	private static final String JSON_KEY_ARGUMENTS = "arguments";

	private static final String JSON_KEY_BOARDER = "boarder";

	private static final String JSON_KEY_ARGUMENT_NAME = "name";

	private static final String JSON_KEY_ARGUMENT_VALUE = "value";

	private static final String JSON_KEY_ARGUMENT_TYPE = "type";

	/**
	 * Parallel to mTextureBitmapPaths: the name at each index belongs to the path at the same
	 * index.
	 */
	private String[] mTextureNames;

	/**
	 * Filled together with mSpecialValues from argumentConfig, with one entry per key in the same
	 * order.
	 */
	private String[] mSpecialNames;

	private float[] mSpecialValues;

	/**
	 * Holds paths relative to the resource directory in download mode, and drawable ids as decimal
	 * strings in packaged mode.
	 */
	private String[] mTextureBitmapPaths;

	/**
	 * Each onConfig call appends to this list without clearing it.
	 */
	private List<FilterArgument> mArguments = new ArrayList<FilterArgument>(0);

	public OpenGLFreedomFilter(int id, boolean isDownload, AnalyzeConfiguration configuration) {
		super(id, isDownload, configuration);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected RenderFilterInf getOpenGLFilter(Context context) throws IOException, IllegalAccessException,
			InstantiationException {
		FreedomFilter f = createFilter(context);
		// Both arrays are set together in onConfig, so either both exist or neither does.
		if (mSpecialValues != null && mSpecialNames != null) {
			f.setSpecialArguments(mSpecialNames, mSpecialValues);
		}
		if (mTextureNames != null) {
			// Texture bitmaps are decoded again every time a render filter is built.
			f.setTexture(mTextureNames, getTextureBitmaps(context));
		}
		if (!mArguments.isEmpty()) {
			f.setArguments(mArguments);
		}
		return f;
	}

	protected FreedomFilter createFilter(Context context) throws IOException {
		return new FreedomFilter(getVertexShaderSource(context), getFragmentShaderSource(context));
	}

	@Override
	public boolean isFilterProgressAble() {
		return true;
	}

	@Override
	public boolean isLomoEnable() {
		return false;
	}

	@Override
	public void setLomo(boolean enable) {
	}

	@Override
	protected void onConfig(Context context, JSONObject jsonObject) throws JSONException {
		super.onConfig(context, jsonObject);
		// special arguments
		if (jsonObject.has("argumentConfig")) {
			JSONObject argumentsObject = jsonObject.getJSONObject("argumentConfig");
			// names() returns null for an empty object, so an empty argumentConfig leaves the
			// special arrays unset.
			JSONArray nameArray = argumentsObject.names();
			if (nameArray != null) {
				mSpecialNames = new String[nameArray.length()];
				mSpecialValues = new float[nameArray.length()];
				for (int i = 0; i < nameArray.length(); i++) {
					String specialName = nameArray.getString(i);
					// getDouble throws JSONException for a non-numeric value, which stops the rest
					// of the configuration.
					float specialValue = (float) argumentsObject.getDouble(specialName);
					mSpecialNames[i] = specialName;
					mSpecialValues[i] = specialValue;
				}
			}
		}
		if (jsonObject.has(JSON_KEY_ARGUMENTS)) {
			JSONArray argumentArray = jsonObject.getJSONArray(JSON_KEY_ARGUMENTS);
			int len = argumentArray.length();
			for (int i = 0; i < len; i++) {
				JSONObject argumentObject = argumentArray.getJSONObject(i);
				String key = argumentObject.getString(JSON_KEY_ARGUMENT_NAME);
				String type = argumentObject.getString(JSON_KEY_ARGUMENT_TYPE);
				Object value = null;
				ArgumentType argumentType = null;
				// VEC4F and MATRIX both read a float array of whatever length the JSON gives; the
				// length is not checked against the type.
				if (ArgumentType.VECTOR_4_FLOAT.getName().equals(type) || ArgumentType.MATRIX.getName().equals(type)) {
					argumentType = ArgumentType.VECTOR_4_FLOAT.getName().equals(type) ? ArgumentType.VECTOR_4_FLOAT
							: ArgumentType.MATRIX;
					JSONArray valueArray = argumentObject.getJSONArray(JSON_KEY_ARGUMENT_VALUE);
					float[] vector = new float[valueArray.length()];
					for (int j = 0, length = vector.length; j < length; j++) {
						vector[j] = (float) valueArray.getDouble(j);
					}
					value = vector;
				} else if (ArgumentType.FLOAT.getName().equals(type)) {
					argumentType = ArgumentType.FLOAT;
					value = (float) argumentObject.getDouble(JSON_KEY_ARGUMENT_VALUE);
				}
				mArguments.add(new FilterArgument(this, argumentType, key, value));
			}
		}
		if (jsonObject.has("textureConfig")) {
			JSONObject texturesObject = jsonObject.getJSONObject("textureConfig");
			JSONArray keyArray = texturesObject.names();
			if (keyArray != null) {
				mTextureNames = new String[keyArray.length()];
				mTextureBitmapPaths = new String[keyArray.length()];
				for (int i = 0; i < keyArray.length(); i++) {
					String textureName = keyArray.getString(i);
					String textureValue = texturesObject.getString(textureName);
					mTextureNames[i] = textureName;
					// In packaged mode the drawable name is resolved to an id now and stored as
					// text for getFilterBitmap to parse; an unknown name stores "0".
					mTextureBitmapPaths[i] = (isDownload() ? textureValue : ("" + context.getResources().getIdentifier(
							textureValue, "drawable", context.getPackageName())));
				}
			}
		}
		if (jsonObject.has(JSON_KEY_MAPPING)) {
			JSONArray mappingArray = jsonObject.getJSONArray(JSON_KEY_MAPPING);
			List<TextureMapping> textureMappings = new ArrayList<TextureMapping>(mappingArray.length());
			for (int i = 0, len = mappingArray.length(); i < len; i++) {
				JSONObject mappingObject = mappingArray.getJSONObject(i);
				// Every mapping entry needs both a vertex and a texture array, since getJSONArray
				// throws when one is missing.
				JSONArray vertexArray = mappingObject.getJSONArray(JSON_KEY_MAPPING_VERTEX);
				float[] vertexs = new float[vertexArray.length()];
				for (int j = 0, length = vertexs.length; j < length; j++) {
					vertexs[j] = (float) vertexArray.getDouble(j);
				}
				JSONArray textureArray = mappingObject.getJSONArray(JSON_KEY_MAPPING_TEXTURE);
				float[] textureCoordinates = new float[textureArray.length()];
				for (int j = 0, length = textureCoordinates.length; j < length; j++) {
					textureCoordinates[j] = (float) textureArray.getDouble(j);
				}
				textureMappings.add(new TextureMapping(vertexs, textureCoordinates));
			}
			addVertexAndTextureCoordinate(textureMappings);
		}
		if (jsonObject.has(JSON_KEY_BOARDER)) {
			JSONArray boarderArray = jsonObject.getJSONArray(JSON_KEY_BOARDER);
			float[] boarder = new float[boarderArray.length()];
			for (int j = 0, length = boarder.length; j < length; j++) {
				boarder[j] = (float) boarderArray.getDouble(j);
			}
			// Storing a border makes getRenderFilter enable the border on the render filter.
			setBoarder(boarder);
		}
	}

	protected Bitmap[] getTextureBitmaps(Context context) {
		// Produces one bitmap per configured path, in the same order as mTextureNames; an entry is
		// null when its image fails to load.
		Bitmap[] bitmaps = new Bitmap[mTextureBitmapPaths.length];
		for (int i = 0; i < bitmaps.length; i++) {
			bitmaps[i] = getFilterBitmap(context, mTextureBitmapPaths[i]);
		}
		return bitmaps;
	}

	public enum ArgumentType {

		/**
		 * These strings are the values matched against the "type" field of each JSON argument.
		 */
		VECTOR_4_FLOAT("VEC4F"), FLOAT("FLOAT"), MATRIX("MATRIX");

		private final String name;

		ArgumentType(String name) {
			this.name = name;
		}

		final String getName() {
			return name;
		}
	}
}
