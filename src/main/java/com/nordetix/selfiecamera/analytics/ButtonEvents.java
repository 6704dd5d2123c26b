/*
 * Button-click hooks each hand a fixed label, or in click the caller's own string, to the private
 * sendEvent, whose empty body makes every call return at once with nothing recorded.
 */
package com.nordetix.selfiecamera.analytics;

public class ButtonEvents {
	// Events in this group are not reported.
	private static void sendEvent(String action) { }
	public static void clickMore() {
		sendEvent("More");
	}
	public static void click(String type){
		sendEvent(type);
	}
	
	public static void clickEditPictureButton() {
		sendEvent("EditPictureButton");
	}
	public static void clickCameraButton() {
		sendEvent("CameraButton");
	}
	public static void clickSave() {
		sendEvent("Save");
	}
}
