/*
 * Mutable per-overlay state: texture, size, position and rotation, plus the per-second speeds that
 * AnimationThread adds each tick. The fields are public and unsynchronized.
 */
package com.nordetix.filter.opengl.filter;

class BlendInfo{
	final AnimationBlendFilter blendFilter;
	/**
	 * 贴图的位置
	 */
	public float blendTranslateX, blendTranslateY,blendTranslateZ;
	/**
	 * 贴图旋转的角度
	 */
	public float blendRotation;
	
	/**
	 * 每秒X方向移动速度
	 */
	public float translateXPerSecond;
	/**
	 * 每秒贴图移动速度
	 */
	public float translateYPerSecond;
	/**
	 * 每秒Z方向贴图移动速度
	 */
	public float translateZPerSecond;
	/**
	 * 每秒贴图旋转速度
	 */
	public float rotationPerSecond;

	/**
	 * Pixel size of the chosen bitmap, copied in by fillBlendInfo.
	 */
	public int blendWidth, blendHeight;
	public int texture;
	
	BlendInfo(AnimationBlendFilter blendFilter){
		this.blendFilter=blendFilter;
	}
}
