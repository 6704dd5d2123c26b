/*
 * A background loop that advances every BlendInfo by one sixtieth of its per-second speeds, then
 * sleeps about 16 ms. Coordinates that reach 1 wrap back to -1, and rotation is kept under 360. It
 * writes, without locking, the same objects that the GL thread reads while drawing, and it runs
 * until end() sets the flag.
 */
package com.nordetix.filter.opengl.filter;

class AnimationThread extends Thread{
	final AnimationBlendFilter blendFilter;
	/**
	 * Written by end() from another thread; volatile lets the loop see the change.
	 */
	private volatile boolean isEnd=false;
	AnimationThread(AnimationBlendFilter filter){
		blendFilter=filter;
	}

	@Override
	public void run() {
		super.run();
		while(!isEnd){
			for (BlendInfo info : blendFilter.mBlendInfos) {
				// 按60帧每秒推进
				info.blendTranslateX+=info.translateXPerSecond/blendFilter.FPS;
				info.blendTranslateY+=info.translateYPerSecond/blendFilter.FPS;
				info.blendTranslateZ+=info.translateZPerSecond/blendFilter.FPS;
				info.blendRotation+=info.rotationPerSecond/blendFilter.FPS;
				info.blendRotation=info.blendRotation%360;
				// Example: y = 0.995 with speed 0.4 becomes about 1.0017, which is ≥ 1, so it
				// jumps to -1.
				if(info.blendTranslateY>=1){
					info.blendTranslateY=-1;
				}
				if(info.blendTranslateX>=1){
					info.blendTranslateX=-1;
				}
				if(info.blendTranslateZ>=1){
					info.blendTranslateZ=-1;
				}
			}
			try {
				sleep(16L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	public void end(){
		isEnd=true;
	}
	public boolean isEnded(){
		return isEnd;
	}
}
