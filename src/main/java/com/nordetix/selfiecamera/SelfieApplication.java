package com.nordetix.selfiecamera;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nordetix.selfiecamera.bean.FilterManager;
import com.nordetix.selfiecamera.ad.AdInitializer;
import com.nordetix.selfiecamera.PhotoGridPage.FileUtil;
import com.nordetix.selfiecamera.PhotoGridPage.TemplateDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nordetix.selfiecamera.controller.RewardVideoController;
import com.nordetix.selfiecamera.controller.RatingUsController;
import com.nordetix.selfiecamera.download.FileDownloader;

/**
 * The app's Application: a process-wide context for the classes that have none, a main-thread
 * poster, and the place where the app's parts are started.
 */
public class SelfieApplication extends Application {

	private static SelfieApplication sInstance;
	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	public static SelfieApplication getInstance() {
		return sInstance;
	}

	public static Context getContext() {
		return sInstance;
	}

	public static Context getAppContext() {
		return sInstance.getApplicationContext();
	}

	/** Runs the task on the main thread. */
	public static void post(Runnable task) {
		sHandler.post(task);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		AppConstants.init(this);
		FilterManager.getInstance().init(this);
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
		AdInitializer.getInstance().initAds(this);
		RewardVideoController.getInstance().init(this);
		FileUtil.init(this);
		TemplateDataManager.getInstance().initData(this);
		RatingUsController.getInstance().refresh(this);
		FileDownloader.getInstance().init(this);
	}
}
