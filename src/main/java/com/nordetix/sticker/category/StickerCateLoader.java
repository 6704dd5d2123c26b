/*
 * Keeps one loader per sticker type and refreshes that type's categories asynchronously. load
 * starts a RefreshThread unless one is running, the thread uses needsRefresh to decide whether to
 * call fetchFromServer, and ResultHandler clears the loading flag and notifies listeners. The
 * loader holds the application context, the type's sync preferences and the listener list that
 * these classes share.
 */
package com.nordetix.sticker.category;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.nordetix.moreapp.util.AppIdUtil;
import com.nordetix.moreapp.util.HttpPoster;
import com.nordetix.sticker.bean.StickerCate;
import com.nordetix.sticker.bean.StickerTypeConfig;
import com.nordetix.sticker.prefs.StickerSyncPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerCateLoader {
	/** Scheme and host of the sticker server. */
	public static String STICKER_HOST = "http://sticker-api.example";

	/**
	 * Keyed by type; nothing here removes entries, so a loader is kept once created.
	 */
	private static SparseArray<StickerCateLoader> INSTANCES = new SparseArray<StickerCateLoader>();

	/**
	 * Synchronized so concurrent callers for one type get the same instance; only the first
	 * caller's context is used, and later contexts are ignored.
	 */
	public final static synchronized StickerCateLoader getInstance(
			Context context, int type) {
		StickerCateLoader loader = INSTANCES.get(type);
		if (loader == null) {
			loader = new StickerCateLoader(context, type);
			INSTANCES.put(type, loader);
		}
		return loader;
	}

	Context context;
	int type;
	StickerSyncPrefs storage;

	/**
	 * Set in load and cleared by ResultHandler; while true, load starts no second thread.
	 */
	boolean loading = false;

	List<StickerCateListener> listeners = new ArrayList<StickerCateListener>();

	/**
	 * Created with the no-argument Handler constructor, so results arrive on the looper of the
	 * thread that creates the loader.
	 */
	Handler handler = new ResultHandler(this);

	private StickerCateLoader(Context context, int type) {
		// The application context is used because the loader sits in a static registry.
		this.context = context.getApplicationContext();
		this.type = type;
		storage = StickerTypeConfig.getStorage(type);
	}

	public void load() {
		if (isLoading()) {
			return;
		}
		new RefreshThread(this).start();
		loading = true;
	}

	/**
	 * Posts the parameters as a JSON body and builds one StickerCate per list item. For ids found
	 * in locals it copies the looked flag, sticker directory and download time; unknown ids get
	 * false, null and 0. It returns only for status 10000.
	 */
	List<StickerCate> fetchFromServer(SparseArray<StickerCate> locals)
			throws PackageManager.NameNotFoundException, JSONException {
		JSONObject param = new JSONObject();
		param.put("lang", Locale.getDefault().getLanguage());
		param.put("appId", AppIdUtil.getAppId(context));
		param.put("plat", 0);
		param.put("type", type);
		String json = HttpPoster.post(
				STICKER_HOST + "/StickerWeb/stickNew/getStickList.do",
				param.toString());
		List<StickerCate> cates = new ArrayList<StickerCate>();
		if (!TextUtils.isEmpty(json)) {
			JSONObject ret = new JSONObject(json);
			// A missing status key makes getInt throw a JSONException, the same outcome as a
			// failed answer.
			if (ret.getInt("status") == 10000) {
				JSONArray list = ret.getJSONArray("list");
				JSONObject item;
				StickerCate cate;
				for (int i = 0; i < list.length(); i++) {
					item = list.getJSONObject(i);
					// The opt getters return 0 or an empty string for missing fields instead of
					// throwing, so an item without an id is matched as id 0.
					int id = item.optInt("id");
					StickerCate local = locals.get(id);
					String name = item.optString("name");
					String url = item.optString("url");
					String downloadUrl = item.optString("zipUrl");
					String md5 = item.optString("zipMd5");
					String price = item.optString("price");
					long size = item.optLong("size");

					cate = new StickerCate();
					cate.setDownloadUrl(downloadUrl);
					cate.setId(id);
					cate.setMd5(md5);
					cate.setName(name);
					cate.setPreviewUrl(url);
					cate.setPrice(price);
					cate.setShown(false);
					cate.setSize(size);
					cate.setType(type);
					cates.add(cate);

					// keep the local state of categories that are already known
					boolean looked = false;
					String stickerDirPath = null;
					long downloadTime = 0;
					if (local != null) {
						looked = local.isLooked();
						stickerDirPath = local.getStickerDirPath();
						downloadTime = local.getDownloadTime();
					}

					cate.setLooked(looked);
					cate.setStickerDirPath(stickerDirPath);
					cate.setDownloadTime(downloadTime);
				}
				return cates;
			}
		}
		// no answer or a failed one: the caller keeps its local categories
		throw new JSONException("no sticker list from " + STICKER_HOST);
	}

	// refresh when the language changed or a day has passed since the last sync
	final boolean needsRefresh() {
		Locale curLocale = Locale.getDefault();
		// Example: with the language unchanged and the last sync 25 hours ago, 90000000 ≥
		// 86400000, so it refreshes; at 23 hours it refreshes only if the language differs.
		return !curLocale.getLanguage().equals(storage.getLanguage(context))
				|| System.currentTimeMillis()
						- storage.getLastSyncTime(context) >= 24 * 3600000L;
	}

	public boolean isLoading() {
		return loading;
	}

	/**
	 * Locks the same list ResultHandler iterates, so changes wait until a delivery ends.
	 */
	public void addListener(StickerCateListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void removeListener(StickerCateListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}
}
