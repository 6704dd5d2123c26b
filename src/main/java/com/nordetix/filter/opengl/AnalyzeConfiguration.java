package com.nordetix.filter.opengl;

import com.nordetix.filter.opengl.filter.FilterDecoder;

import java.io.File;

/**
 * Where a filter's downloaded files are read from, and the decoder for them (null: plain files).
 */
public interface AnalyzeConfiguration {
	/**
	 * Directory holding the downloaded files, which the decoder reads if there is one.
	 */
	File getResourceDirectory();

	FilterDecoder getDecoder();
}
