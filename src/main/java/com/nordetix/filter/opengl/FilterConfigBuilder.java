/*
 * Fluent builder for FilterConfig: setters return the builder for chaining, and build() copies the
 * current directory and decoder into a new config.
 */
package com.nordetix.filter.opengl;

import com.nordetix.filter.opengl.filter.FilterDecoder;

import java.io.File;

public class FilterConfigBuilder {
	private File cacheDir;
	private FilterDecoder decoder;
	
	public File getCacheDir() {
		return cacheDir;
	}
	public FilterConfigBuilder setCacheDir(File cacheDir) {
		this.cacheDir = cacheDir;
		return this;
	}
	
	/**
	 * Starts from a base config's directory and decoder; later setters override them.
	 */
	public FilterConfigBuilder setBaseConfig(FilterConfig baseConfig) {
		// A null base leaves the current values alone; a non-null base overwrites both fields,
		// including ones set earlier, so call it before the other setters.
		if (baseConfig != null) {
			cacheDir = baseConfig.getCacheDir();
			decoder = baseConfig.getDecoder();
		}
		return this;
	}
	
	public FilterDecoder getDecoder() {
		return decoder;
	}
	public FilterConfigBuilder setDecoder(FilterDecoder decoder) {
		this.decoder = decoder;
		return this;
	}
	
	/**
	 * Each call makes a new config, so the builder can be reused.
	 */
	public FilterConfig build() {
		return new FilterConfig(this);
	}
}
