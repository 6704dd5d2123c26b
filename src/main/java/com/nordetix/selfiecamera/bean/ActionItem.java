/*
 * Promotion app item that additionally stores an integer mode set after construction.
 */
package com.nordetix.selfiecamera.bean;

public class ActionItem extends AppItem{
	
	private int mode;

	ActionItem(PromotionBuilder builder) {
		super(builder);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}


}
