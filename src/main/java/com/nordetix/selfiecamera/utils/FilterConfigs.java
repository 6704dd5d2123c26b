package com.nordetix.selfiecamera.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.util.Base64;

import com.nordetix.filter.opengl.FilterConfig;
import com.nordetix.filter.opengl.FilterConfigBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * App-level helpers for filter packages and settings: the base GL filter config, asset copying,
 * package queries and object (de)serialisation to a string.
 */
public class FilterConfigs {

	/** Base of every filter package's config. No decoder: packages are read as plain files. */
	public static FilterConfig baseConfig = new FilterConfigBuilder().build();

	/** This app's own package info (an empty one if the package manager doesn't know it). */
	public static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Callers get an object with null and zero fields instead of an exception.
			return new PackageInfo();
		}
	}

	public static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Copies an asset file, or an asset folder with everything in it, to dst. */
	public static void copyAsset(Context context, String src, String dst) {
		AssetManager assets = context.getAssets();
		try {
			String[] children = assets.list(src);
			// list is empty for a file, so only a non-empty list is treated as a folder. An empty
			// asset folder therefore goes on to open and fails there.
			if (children != null && children.length > 0) {
				new File(dst).mkdirs();
				for (String child : children) {
					copyAsset(context, src + "/" + child, dst + "/" + child);
				}
				return;
			}
			InputStream in = assets.open(src);
			File target = new File(dst);
			target.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(target);
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The last part of a URL's path. */
	public static String getFileName(String url) {
		String path = url;
		// The query is cut before the last slash is searched. For example, "a/b.zip?v=1/2" gives
		// "b.zip". Without a slash, the whole path is returned.
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** A Serializable object as a Base64 string; null when it can't be written. */
	public static String serialize(Serializable object) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			// NO_WRAP keeps the string on one line. deserialize decodes with the same flag.
			return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The object serialize wrote; null when the string can't be read back. */
	public static Object deserialize(String data) {
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
