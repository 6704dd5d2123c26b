package com.nordetix.sticker.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordetix.sticker.bean.StickerCate;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker categories known on this device, kept per type as JSON in SharedPreferences.
 */
public class StickerLocalStore {
	private final SharedPreferences prefs;
	private final Gson gson = new Gson();

	StickerLocalStore(Context context) {
		prefs = context.getSharedPreferences("sticker_cates", Context.MODE_PRIVATE);
	}

	private static String key(int type) {
		return "type_" + type;
	}

	/** The saved categories of the type, in saved order; an empty list when there are none. */
	public synchronized List<StickerCate> getLocalCates(int type) {
		// A missing key reads as "[]", which is an empty list.
		List<StickerCate> cates = gson.fromJson(prefs.getString(key(type), "[]"),
				new TypeToken<List<StickerCate>>() {
				}.getType());
		// Gson gives null for a stored empty or "null" value; this keeps the result non-null.
		return cates != null ? cates : new ArrayList<StickerCate>();
	}

	public synchronized void clearType(int type) {
		// commit writes before returning, so a read right after sees the type gone.
		prefs.edit().remove(key(type)).commit();
	}

	/** Adds the categories to those saved for their types. */
	public synchronized void saveCates(List<StickerCate> cates) {
		SharedPreferences.Editor editor = prefs.edit();
		List<Integer> types = new ArrayList<Integer>();
		for (StickerCate cate : cates) {
			// Distinct types only, so each type's key is read and written once.
			if (!types.contains(cate.getType())) {
				types.add(cate.getType());
			}
		}
		for (int type : types) {
			// Appends to what is saved: the same category saved twice is stored twice, so call
			// clearType first to replace a type.
			List<StickerCate> saved = getLocalCates(type);
			for (StickerCate cate : cates) {
				if (cate.getType() == type) {
					saved.add(cate);
				}
			}
			editor.putString(key(type), gson.toJson(saved));
		}
		// One commit writes every touched type together.
		editor.commit();
	}
}
