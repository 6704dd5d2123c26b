/*
 * Builds a camera filter from a directory that holds config.cfg, preview.jpg, and the shader and
 * texture files named in the config. The constructor reads and checks the config, then copies the
 * name, colour and brightness, lomo and shadow settings into fields; otherwise it marks the item
 * corrupted. getOpenGLFilter later parses the effect array into OpenGLFilter instances through
 * buildEffect. It combines them with buildFilterGroup or buildFilterGrid, with a brightness filter
 * in front when brightness is enabled. The single FilterConfig built in the constructor is handed
 * to every filter created.
 */
package com.nordetix.selfiecamera.filterInfo;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.nordetix.filter.opengl.CustomOpenGLFilterGroup;
import com.nordetix.filter.opengl.OpenGLBlendFilter;
import com.nordetix.filter.opengl.OpenGLFilter;
import com.nordetix.filter.opengl.FilterConfig;
import com.nordetix.filter.opengl.FilterConfigBuilder;
import com.nordetix.filter.opengl.OpenGLFilterGrid;
import com.nordetix.filter.opengl.OpenGLFreedomFilter;
import com.nordetix.selfiecamera.SelfieApplication;
import com.nordetix.selfiecamera.bean.FilterItem;
import com.nordetix.selfiecamera.utils.FileUtils;
import com.nordetix.selfiecamera.utils.FilterConfigs;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreedomCameraFilter extends FilterItem {

    private static final String JSON_KEY_EFFECT = "effect";

    private static final String JSON_KEY_FILTERS = "filters";

    private static final String JSON_KEY_FILTER_TYPE = "filterType";

    private static final String JSON_KEY_FILTER_CLASS = "filterClass";

    private static final String JSON_KEY_BRIGHTNESS_ENABLE = "brightnessEnable";

    private static final String JSON_KEY_LOMO_ENABLE = "lomoEnable";

    private static final String JSON_KEY_LOMO_INDEX = "lomoIndex";

    private static final String JSON_KEY_SHADOW_ENABLE = "shadowEnable";

    private static final String JSON_KEY_SHADOW_INDEX = "shadowIndex";

    private static final String JSON_KEY_NAME = "name";

    private static final String JSON_KEY_COLOR = "color";

    private static final String JSON_KEY_TYPE = "type";

    private static final String DEFAULT_BLEND_CLASS = "ScreenBlendFilter";

    private static final String PREVIEW_NAME = "preview.jpg";


    private static final String CONFIG_FILE_NAME = "config.cfg";

    /**
     * Kept from the constructor and parsed again on each getOpenGLFilter call; it stays null when
     * checkValidity fails.
     */
    private JSONObject jsonConfig;

    /**
     * Defaults to true, so filters get a brightness stage unless the config sets brightnessEnable
     * to false.
     */
    private boolean hasBrightness = true;

    private boolean hasLomo;

    /**
     * Index from lomoIndex in the config, or -1 when absent; getOpenGLFilter uses it as the
     * position inside the group.
     */
    private int lomoIndex;

    /**
     * Index from shadowIndex in the config, or -1 when absent.
     */
    private int shadowIndex;

    private boolean hasShadow;

    /**
     * Values of the type key, read both at the top level and in each effect; both default to GROUP
     * when missing.
     */
    enum EffectType {
        GRID("GRID"), GROUP("GROUP");
        private String name;

        EffectType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Values of each filter's filterType key; a missing key means FREEDOM.
     */
    enum FilterType {
        FREEDOM("FREEDOM"), BLEND("BLEND");
        private String name;

        FilterType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Uses FilterConfigs.baseConfig, with the filter directory as the cache directory.
     */
    private FilterConfig configration;

    /**
     * Checking runs before parsing, so a missing shader or texture file marks the item corrupted
     * without throwing. A null fileContent (config not read) also fails the check.
     */
    public FreedomCameraFilter(int id, String sourceDir) {
        super(id);
        setSourceDir(sourceDir);
        Log.e("filterconfigpath", "path: " + sourceDir);
        String fileContent = FileUtils.readFile(sourceDir + "/" + CONFIG_FILE_NAME);
        if (!checkValidity(fileContent)) {
            // report the broken config to analytics
            MobclickAgent.onEvent(SelfieApplication.getAppContext(), "WrongFilter","config: "+fileContent);
            wrongConfigProcess();
        } else {
            try {
                jsonConfig = new JSONObject(fileContent);
                // Missing keys fall back to NONAME, black, brightness on, lomo and shadow off, and
                // -1 indexes.
                String name = jsonConfig.optString(JSON_KEY_NAME, "NONAME");
                String color = jsonConfig.optString(JSON_KEY_COLOR, "#000000");
                setName(name);
                // Color.parseColor throws IllegalArgumentException on a bad colour string, which
                // marks the item corrupted like a JSONException.
                setColor(Color.parseColor(color));
                // The preview path is set without checking that the file exists.
                setPriview(sourceDir + "/" + PREVIEW_NAME);
                hasBrightness = jsonConfig.optBoolean(JSON_KEY_BRIGHTNESS_ENABLE, true);
                hasLomo = jsonConfig.optBoolean(JSON_KEY_LOMO_ENABLE, false);
                hasShadow = jsonConfig.optBoolean(JSON_KEY_SHADOW_ENABLE, false);
                lomoIndex = jsonConfig.optInt(JSON_KEY_LOMO_INDEX, -1);
                shadowIndex = jsonConfig.optInt(JSON_KEY_SHADOW_INDEX, -1);
            } catch (JSONException | IllegalArgumentException exp) {
                exp.printStackTrace();
                wrongConfigProcess();
            }
            // This also runs after either exception, so configration is built even for a corrupted
            // item.
            configration = new FilterConfigBuilder().setBaseConfig(FilterConfigs.baseConfig).setCacheDir(new File(sourceDir)).build();
        }
    }

    /**
     * Only flags the item and renames it; the other fields keep their defaults.
     */
    private void wrongConfigProcess() {
        setCorrupted();
        setName("error");
    }

    /**
     * With one effect, it is built with the brightness setting directly. With several effects,
     * each is built without brightness and the results are combined once, so at most one
     * brightness stage is added. If there are several effects and the top-level type is neither
     * GROUP nor GRID, null is returned.
     */
    @Override
    public OpenGLFilter getOpenGLFilter(Context context) throws FilterCannotAnalyzeException, JSONException {
        //对于复杂的滤镜，就近解析
        OpenGLFilter filter = null;
        // Throws JSONException when the effect array is missing.
        JSONArray effects = jsonConfig.getJSONArray(JSON_KEY_EFFECT);
        String effectType = jsonConfig.optString(JSON_KEY_TYPE, EffectType.GROUP.getName());
        // Example: one GROUP effect with two FREEDOM filters and brightness on gives the group
        // [brightness, f1, f2].
        if (effects.length() == 1) {
            JSONObject json = effects.getJSONObject(0);
            filter = buildEffect(context, configration, json, hasBrightness);
        } else {
            // Example: two effects with GROUP at the top give [brightness, e1, e2], where each e
            // is that effect's own filter or group.
            OpenGLFilter[] filters = new OpenGLFilter[effects.length()];
            int length = effects.length();
            for (int i = 0; i < length; i++) {
                JSONObject json = effects.getJSONObject(i);
                filters[i] = buildEffect(context, configration, json, false);
            }

            if (EffectType.GROUP.getName().equals(effectType)) {
                filter = buildFilterGroup(filters, hasBrightness);
            } else if (EffectType.GRID.getName().equals(effectType)) {
                filter = buildFilterGrid(filters, hasBrightness);
            }
        }
        // Applies only when the result is a group: the entry at lomoIndex is given progress 100 or
        // 0, depending on isLomoEnable.
        if (hasLomo) {
            if (filter instanceof CustomOpenGLFilterGroup) {
                ((CustomOpenGLFilterGroup) filter).setFilterProgress(lomoIndex, isLomoEnable() ? 100 : 0);
            }
        }
        return filter;
    }

    // only the filters of the first effect are checked for their files
    private boolean checkValidity(String fileContent) {
        // Any JSONException, including a missing effect or filters array, leaves the result false.
        // An empty filters array passes.
        boolean result = false;
        if (fileContent != null) {
            try {
                JSONObject json = new JSONObject(fileContent);
                JSONArray filters = json.getJSONArray("effect").getJSONObject(0).getJSONArray("filters");
                int length = filters.length();
                for (int i = 0; i < length; i++) {
                    JSONObject filterConfig = filters.getJSONObject(i);
                    if (!checkTextureValidity(filterConfig)) {
                        return result;
                    }
                    if (!checkShaderValidity(filterConfig)) {
                        return result;
                    }
                }

                result = true;
            } catch (JSONException e) {
            }

        }
        return result;
    }

    /**
     * An empty or missing vertex or fragment entry needs no file, because optString returns an
     * empty string. Named files are looked up relative to the source directory.
     */
    private boolean checkShaderValidity(JSONObject filterConfig) {
        String vertexFile = filterConfig.optString("vertex");
        if (!TextUtils.isEmpty(vertexFile)) {
            File file = new File(getSourceDir(), vertexFile);
            if (!file.exists()) {
                return false;
            }
        }
        String fragmentFile = filterConfig.optString("fragment");
        if (!TextUtils.isEmpty(fragmentFile)) {
            File file = new File(getSourceDir(), fragmentFile);
            if (!file.exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every value in textureConfig is treated as a path relative to the source directory and must
     * exist. A textureConfig that is not an object throws, and checkValidity then reports the
     * config as invalid.
     */
    private boolean checkTextureValidity(JSONObject filterConfig) throws JSONException {
        JSONObject textureConfig;
        String path;
        if (filterConfig.has("textureConfig")) {
            textureConfig = filterConfig.getJSONObject("textureConfig");
            File file;
            JSONArray array = textureConfig.names();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    String key = array.getString(i);
                    path = textureConfig.getString(key);
                    file = new File(getSourceDir(), path);
                    if (!file.exists()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * BLEND filters load the class named in filterClass from the
     * com.nordetix.filter.opengl.filter package, falling back to ScreenBlendFilter. FREEDOM is
     * the default type.
     */
    private OpenGLFilter buildEffect(Context context, FilterConfig config, JSONObject effectJson, boolean brightness) throws
            FilterCannotAnalyzeException, JSONException {
        OpenGLFilter filter = null;
        String effectType = effectJson.optString(JSON_KEY_TYPE, EffectType.GROUP.getName());
        JSONArray filtersArray = effectJson.getJSONArray(JSON_KEY_FILTERS);

        OpenGLFilter[] filters = new OpenGLFilter[filtersArray.length()];
        int length = filtersArray.length();
        for (int i = 0; i < length; i++) {
            OpenGLFilter openGLFilter = null;
            JSONObject filterJson = filtersArray.getJSONObject(i);
            String filterType = filterJson.optString(JSON_KEY_FILTER_TYPE, FreedomCameraFilter.FilterType.FREEDOM.getName());
            if (FilterType.BLEND.getName().equals(filterType)) {
                String className = "com.nordetix.filter.opengl.filter." + filterJson.optString(JSON_KEY_FILTER_CLASS, DEFAULT_BLEND_CLASS);
                try {
                    Class clazz = Class.forName(className);
                    if (clazz != null)
                        openGLFilter = new OpenGLBlendFilter(clazz, config);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (FilterType.FREEDOM.getName().equals(filterType)) {
                openGLFilter = new OpenGLFreedomFilter(-1, true, config);
            }
            // Any filterType other than BLEND or FREEDOM, or a blend class that cannot be loaded,
            // ends here as FilterCannotAnalyzeException.
            if (openGLFilter == null) {
                throw new FilterCannotAnalyzeException();
            }
            // Each filter reads its own settings from its JSON object.
            openGLFilter.setConfig(context, filterJson);
            filters[i] = openGLFilter;
        }
        // An effect type other than GROUP or GRID returns null.
        if (EffectType.GROUP.getName().equals(effectType)) {
            filter = buildFilterGroup(filters, brightness);
        } else if (EffectType.GRID.getName().equals(effectType)) {
            filter = buildFilterGrid(filters, brightness);
        }

        return filter;
    }

    /**
     * With brightness on, the result is a two-stage group: the brightness filter, then the grid,
     * or the single filter if there is only one. Example: three filters give [brightness, grid(f1,
     * f2, f3)].
     */
    private OpenGLFilter buildFilterGrid(OpenGLFilter[] filters, boolean brightnessEnabled) {
        OpenGLFilter filter;
        if (brightnessEnabled) {
            OpenGLFilter[] result = new OpenGLFilter[2];
            OpenGLFilter brightness = getBrightnessFilter();
            brightness.setFilterProgress(getBrightness());
            result[0] = brightness;
            result[1] = filters.length == 1 ? filters[0] : new OpenGLFilterGrid(filters);
            filter = new CustomOpenGLFilterGroup(result);
        } else {
            filter = filters.length == 1 ? filters[0] : new OpenGLFilterGrid(filters);
        }
        return filter;
    }

    /**
     * With brightness on, a new brightness filter set to getBrightness() is put first, so filter i
     * moves to index i+1. Without brightness, a single filter is returned as it is, without a
     * group around it.
     */
    private OpenGLFilter buildFilterGroup(OpenGLFilter[] filters, boolean brightnessEnabled) {
        OpenGLFilter filter;
        if (brightnessEnabled) {
            OpenGLFilter[] result = new OpenGLFilter[filters.length + 1];
            for (int i = 0; i < result.length; i++) {
                OpenGLFilter item;
                if (i == 0) {
                    item = getBrightnessFilter();
                    item.setFilterProgress(getBrightness());
                } else {
                    item = filters[i - 1];
                }
                result[i] = item;
            }
            filter = new CustomOpenGLFilterGroup(result);
        } else {
            filter = filters.length == 1 ? filters[0] : new CustomOpenGLFilterGroup
                    (filters);
        }
        return filter;
    }


    private File getConfigFile(File dir) {
        return new File(dir, CONFIG_FILE_NAME);
    }


    @Override
    public int getLomoFilterIndex() {
        return lomoIndex;
    }

    @Override
    public int getShadowFilterIndex() {
        return shadowIndex;
    }

    /**
     * Brightness, when present, is always first, because buildFilterGroup and buildFilterGrid both
     * put it at index 0.
     */
    @Override
    public int getBrightnessFilterIndex() {
        return 0;
    }

    /**
     * Counts only when lomoEnable is true and an index was given.
     */
    @Override
    public boolean isHasLomo() {
        return hasLomo && lomoIndex != -1;
    }

    @Override
    public boolean isHasShadow() {
        // Counts only when shadowEnable is true and an index was given.
        return hasShadow && shadowIndex != -1;
    }

    @Override
    public boolean isHasBrightness() {
        return hasBrightness;
    }
}
