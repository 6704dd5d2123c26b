/*
 * Configuration built by FilterConfigBuilder that gives filters a resource directory and a
 * decoder.
 */
package com.nordetix.filter.opengl;

import android.os.Environment;

import com.nordetix.filter.opengl.filter.FilterDecoder;

import java.io.File;

public class FilterConfig implements AnalyzeConfiguration {
	
	private File cacheDir;
	private FilterDecoder decoder;
	
	FilterConfig(FilterConfigBuilder builder){
		cacheDir = builder.getCacheDir();
		// A builder with no directory falls back to the external storage directory; the decoder
		// gets no such fallback and stays null if it was never set.
		if(cacheDir == null){
			cacheDir = Environment.getExternalStorageDirectory();
		}
		decoder = builder.getDecoder();
	}
	
	/**
	 * Package-private accessor used by FilterConfigBuilder.setBaseConfig; it returns the same
	 * value as getResourceDirectory.
	 */
	File getCacheDir() {
		return cacheDir;
	}
	
	@Override
	public File getResourceDirectory() {
		return cacheDir;
	}
	
	@Override
	public FilterDecoder getDecoder(){
		return decoder;
	}
}
