/*
 * Callback telling whether a given photo was selected or deselected.
 */
package com.nordetix.selfiecamera.PhotoGridPage.Listeners;

import com.nordetix.selfiecamera.PhotoGridPage.LocalPhoto.Photo;

public interface PhotoSelectListener {
	void onPhotoSelected(Photo photo, boolean isSelected);
}
