/*
 * Curve filter that reads ACV curve data fully into memory at construction, from either a caller's
 * stream or a file path. Whenever a render filter is requested, it replays those bytes into a new
 * ACVFilter. Filters compare equal by name alone.
 */
package com.nordetix.filter.opengl;

import android.content.Context;

import com.nordetix.filter.opengl.filter.ACVFilter;
import com.nordetix.filter.opengl.filter.RenderFilterInf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class OpenglACVFilter extends OpenGLFilter {
	private byte[] acvData;
	private String mName;
	private static final long serialVersionUID = 1L;
	
	public OpenglACVFilter(String name, InputStream is) throws IOException {
		super(-101, false);
		this.mName = name;
		// This constructor reads the stream to its end but leaves closing it to the caller.
		cacheAcvData(is);
	}
	
	private void cacheAcvData(InputStream is) throws IOException {
		// Reads in 1 KB chunks until read returns -1; an empty stream gives a zero-length array.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while((len = is.read(buffer)) != -1) {
			baos.write(buffer, 0, len);
		}
		baos.flush();
		baos.close();
		acvData = baos.toByteArray();
	}
	
	public OpenglACVFilter(String filePath) throws IOException{
		super(-101, false);
		File file = new File(filePath);
		// The name is the file's last path element; for example "curves/warm.acv" gives
		// "warm.acv".
		this.mName = file.getName();
		FileInputStream is = new FileInputStream(file);
		// finally closes the file even if reading throws.
		try {
			cacheAcvData(is);
		} finally {
			is.close();
		}
	}
	
	public String getName() {
		return mName;
	}

	@Override
	public RenderFilterInf getOpenGLFilter(Context context) {
		ACVFilter filter = new ACVFilter();
		// A new stream over the cached bytes is made on each call, so every call parses from the
		// start.
		filter.setFromCurveFileInputStream(new ByteArrayInputStream(acvData));
		return filter;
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
	public boolean equals(Object o) {
		// Only the name is compared, so two filters with the same name are equal even if their
		// curve bytes differ.
		return o != null && o instanceof OpenglACVFilter ? ((OpenglACVFilter)o).getName().equals(mName) : false;
	}

}
