/*
 * Keeps the app-wide ordered filter list and the current filter, mostly in static state behind a
 * singleton. init copies bundled asset filters to disk and loads every directory holding a
 * config.cfg from the filter and custom folders. It puts custom filters first, newest first, then
 * moves filters named in the saved order to the front. The current filter is chosen lazily and is
 * switched by setCurrentFilter or next/previous, each change notifying listeners. init must run
 * before the name and removal methods.
 */
package com.nordetix.selfiecamera.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.util.Log;

import com.nordetix.selfiecamera.AppConstants;
import com.nordetix.selfiecamera.FilterOrderStore;
import com.nordetix.selfiecamera.PendingFilterStore;
import com.nordetix.selfiecamera.SelfieApplication;
import com.nordetix.selfiecamera.filterInfo.FreedomCameraFilter;
import com.nordetix.selfiecamera.utils.FileUtils;
import com.nordetix.selfiecamera.utils.FilterConfigs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterManager{
	
	private FilterManager(){
		
	}
	
	private static FilterManager INSTANCE = new FilterManager();
	
	public static FilterManager getInstance() {
		return INSTANCE;
	}

	private static List<FilterItem> filters = new ArrayList<FilterItem>();
	private static List<FilterItem> customFilters = new ArrayList<FilterItem>();

	private FilterItem freedomFilter;

	
	/**
	 * Saved order of filter names, loaded in init and null until then.
	 */
	private List<String> filterNames;

	public void init(Context context){
		
		PackageInfo packageInfo = FilterConfigs.getPackageInfo(context);
		if(packageInfo.versionCode >= 160){
			FileUtils.deleteFile(AppConstants.FILTER_DIR+"/26");
			FileUtils.deleteFile(AppConstants.FILTER_DIR+"/84");
		}
		copyAssetFilters(context);

		// The list is static: a new init starts it afresh.
		filters.clear();
		currentFilter = null;
		filters.addAll(loadFilters(AppConstants.FILTER_DIR));
        // customFilters is replaced by a new list, so a list fetched earlier from getCustomFilters
        // no longer follows it.
        customFilters = loadFilters(AppConstants.CUSTOM_FILTER_DIR);
        if(customFilters.size() > 0){
            try{
                Collections.sort(customFilters, new FilterDirComparator(this));
            }catch(Exception e){
                // sort failures are ignored
            }
            filters.addAll(0, customFilters);
        }

		filterNames = FilterOrderStore.load(context);
		// Saved names move to the front in saved order, and the rest keep their order after them:
		// [A,B,C] with names [C,A] gives [C,A,B].
		sortByNames(filters, filterNames);
		freedomFilter = new FreedomCameraFilter(0, AppConstants.FREEDOM_FILTER_DIR);
		String pendingFilter = PendingFilterStore.getPendingFilter();
		if (pendingFilter != null) {
			// Runs after the list is built; removing the pending filter may reset the current one.
			removeFilterBySource(pendingFilter);
			PendingFilterStore.clearPendingFilter();
		}
	}

    public List<FilterItem> getCustomFilters(){
        return customFilters;
    }

    /**
     * Removes the item from both lists and from the name order. If it was current, the first
     * remaining filter becomes current and listeners are notified, which needs a non-empty list.
     */
    public void removeFilter(FilterItem filterItem){
        customFilters.remove(filterItem);
        filters.remove(filterItem);
        filterNames.remove(filterItem.getName());
        if(filterItem.equals(currentFilter)){
            setCurrentFilter(filters.get(0), null);
        }
    }

    //移动滤镜到列表顶端
	public int moveToTop(int filterPos){
        FilterItem item = filters.get(filterPos);
        filters.remove(filterPos);
        filters.add(0, item);
        return 0;
    }
    //移动滤镜到排序后的合适位置
	public int moveToSortedPosition(int filterPos){
        FilterItem item = filters.get(filterPos);
        filters.remove(filterPos);

        int i = filterPos;
        while(i < filters.size()){
            FilterItem thisItem = filters.get(i);
            boolean isAfterOldest = new File(thisItem.getSourceDir()).lastModified() <= new File(item.getSourceDir()).lastModified();
            boolean afterFilterOrder = !(filterNames.contains(thisItem.getName()));

            if(isAfterOldest && afterFilterOrder){
                break;
            }

            i++;
        }

        filters.add(i, item);
        return i;
    }

	public static List<FilterItem> getFilters() {
		return filters;
	}
	public void addFilterName(String filterName){
		// New names go to the front and are persisted only by saveFilterNames.
		filterNames.add(0, filterName);
	}
	public void removeFilterName(String filterName){
		filterNames.remove(filterName);
	}
	public void saveFilterNames(Context context){
		FilterOrderStore.save(filterNames);
	}
	public boolean containsFilterName(FilterItem filterItem){
		String name = filterItem.getName();
		boolean isContain = false;
		for(String filterName : filterNames){
			if(name.equals(filterName)){
				isContain = true;
				break;
			}
		}
		return isContain;
	}

    //Add a custom filter
	public void addFilter(String parentPath){
        if(findFilterBySource(parentPath) != null ) return;

        FilterItem filterItem = new FreedomCameraFilter(0, parentPath);
        customFilters.add(0, filterItem);
        int i = 0;
        while (i < filters.size()){
            FilterItem filter = filters.get(i);
            if(!(filterNames.contains(filter.getName()))){
                filters.add(i, filterItem);
                break;
            }
            i++;
        }
        // Appends when the loop found no unnamed filter, including when the list is empty.
        if(!filters.contains(filterItem)){
            filters.add(filterItem);
        }

	}

	public void removeFilterBySource(String source) {
		FilterItem filterItem = findFilterBySource(source);
		if (filterItem != null) {
			removeFilter(filterItem);
		}
	}

	public static FilterItem findFilterBySource(String source) {
		for (FilterItem filterItem : filters) {
			if (filterItem.getSourceDir().equals(source)) {
				return filterItem;
			}
		}
		return null;
	}

	public FilterItem getFreedomFilter(){
		return freedomFilter;
	}
	private void sortByNames(List<FilterItem> list, List<String> filterNames){
		List<FilterItem> tempItems = new ArrayList<FilterItem>();
		for (String name : filterNames) {
			for (FilterItem filter : list) {
				if (filter.getName().equals(name)) {
					tempItems.add(filter);
					break;
				}
			}
		}
		list.removeAll(tempItems);
		list.addAll(0, tempItems);
	}

	/**
	 * If listing the assets fails, the error is logged and nothing is copied, including the
	 * normalFilter asset.
	 */
	private void copyAssetFilters(Context context) {
		AssetManager assetManager = context.getAssets();
		String[] files = null;
		try {
			files = assetManager.list("filters");
		} catch (IOException e) {
			Log.e("tag", "Failed to get asset file list.", e);
		}
		if (files != null) {
			for (String filename : files) {
				FilterConfigs.copyAsset(context, "filters/" + filename,
						AppConstants.FILTER_DIR + "/" + filename);
			}
			FilterConfigs.copyAsset(context, "normalFilter", AppConstants.FREEDOM_FILTER_DIR);
		}
	}

	/**
	 * A missing folder gives an empty list. Every valid child becomes a FreedomCameraFilter with
	 * index 0, in listFiles order, which File does not guarantee.
	 */
	private List<FilterItem> loadFilters(String filterDir) {
		List<FilterItem> filters = new ArrayList<FilterItem>();
		File filesDir = new File(filterDir);
		File[] dirs = filesDir.listFiles();
		if(dirs != null){

			for(File dir : dirs){
				if(isValidFilterDir(dir)){
					FilterItem filterItem = new FreedomCameraFilter(0 , dir.getAbsolutePath());
					filters.add(filterItem);
				}
			}
		}
		return filters;
	}

	/**
	 * Has side effects: a plain file is deleted, and a directory without config.cfg is removed
	 * through FileUtils.deleteFile. An unreadable directory is left in place but rejected.
	 */
	private boolean isValidFilterDir(File dir) {
		if(!dir.isDirectory()){
			dir.delete();
			return false;
		}
		String[] children = dir.list();
		if(children != null){
			for(String child : children){
				if(child.equals("config.cfg")){
					return true;
				}
			}
			FileUtils.deleteFile(dir.getAbsolutePath());
			return false;
		}
		return false;
	}

	private static List<FilterChangeListener> listeners = new ArrayList<FilterChangeListener>();

	public static void addListener(FilterChangeListener listener) {
		listeners.add(listener);
	}

	public static void removeListener(FilterChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Each notification passes a null state and calls getCurrentFilter, so it may also apply a
	 * plugin config or pick the initial filter.
	 */
	private static void notifyListeners(boolean useAni) {
		for (FilterChangeListener listener : listeners) {
			listener.onFilterChanged(useAni, getCurrentFilter(), null);
		}
	}

	private static FilterItem currentFilter;

	public static void setCurrentFilter(FilterItem filter, FilterState state) {
		currentFilter = filter;
		notifyListeners(true);
	}

	/**
	 * The plugin file is checked first so that a filter it names wins over the stored one.
	 */
	public static FilterItem getCurrentFilter() {
		loadPluginFilter();
		if (currentFilter == null) {
			initCurrentFilter();
		}
		return currentFilter;
	}

	public static void clearListeners() {
		listeners.clear();
	}

	/**
	 * At the last position, returns null and keeps the current filter but still notifies. A
	 * current filter not in the list gives index -1, so the first filter is chosen.
	 */
	public static FilterItem nextFilter() {
		FilterItem next = null;
		int index;
		List<FilterItem> list = filters;
		index = list.indexOf(currentFilter);
		if (index < list.size() - 1) {
			next = list.get(index + 1);
			currentFilter = next;
		}
		notifyListeners(false);
		return next;
	}

	/**
	 * At index 0, or when the current filter is not in the list, returns null without changing it.
	 */
	public static FilterItem previousFilter() {
		FilterItem previous = null;
		int index;
		List<FilterItem> list = filters;
		index = list.indexOf(currentFilter);
		if (index > 0) {
			previous = list.get(index - 1);
			currentFilter = previous;
		}
		notifyListeners(false);
		return previous;
	}

	/**
	 * Prefers the first custom filter; filters.get(0) needs a non-empty list.
	 */
	private static void initCurrentFilter() {
		currentFilter = filters.get(0);
		if ((customFilters != null) && (customFilters.size() != 0)) {
			currentFilter = customFilters.get(0);
		}
	}

	/**
	 * Reads ApplyFilterName from PluginConfig.json in the external files dir and uses it as a
	 * source path. After a successful parse the file is deleted, so it applies only once. A parse
	 * error returns early and leaves the file for the next call, and an absent key deletes the
	 * file without selecting anything.
	 */
	private static void loadPluginFilter() {
		String filterSource = null;
		String configPath = SelfieApplication.getContext().getExternalFilesDir("")
				+ "/PluginConfig.json";
		if (new File(configPath).exists()) {
			String config = FileUtils.readFile(configPath);
			try {
				filterSource = new JSONObject(config).optString(
						"ApplyFilterName", null);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else {
			return;
		}

		new File(configPath).delete();
		if (filterSource != null) {
			FilterManager.getInstance().addFilter(filterSource);
			currentFilter = findFilterBySource(filterSource);
		}
	}
}
