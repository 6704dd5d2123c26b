/*
 * A plain data holder for one sticker category. StickerLocalStore writes whole lists of these to
 * SharedPreferences as JSON with Gson and reads them back, so every field, including the local
 * ones, is saved and restored with it.
 */
package com.nordetix.sticker.bean;

/**
 * A sticker category as the sticker server lists it, with what is known of it locally (looked at,
 * unpacked folder, download time).
 */
public class StickerCate {
	/**
	 * Gson takes each JSON key from the field name, so renaming a field here leaves values saved
	 * under the old name unread.
	 */
	private int id;
	/**
	 * StickerLocalStore.saveCates groups categories by this value and appends each one to the list
	 * saved under the key "type_" plus the value.
	 */
	private int type;
	private String name;
	private String previewUrl;
	private String downloadUrl;
	private String md5;
	private String price;
	private long size;
	private boolean shown;
	private boolean looked;
	private String stickerDirPath;
	private long downloadTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public boolean isShown() {
		return shown;
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}

	public boolean isLooked() {
		return looked;
	}

	public void setLooked(boolean looked) {
		this.looked = looked;
	}

	public String getStickerDirPath() {
		return stickerDirPath;
	}

	public void setStickerDirPath(String stickerDirPath) {
		this.stickerDirPath = stickerDirPath;
	}

	public long getDownloadTime() {
		return downloadTime;
	}

	public void setDownloadTime(long downloadTime) {
		this.downloadTime = downloadTime;
	}
}
