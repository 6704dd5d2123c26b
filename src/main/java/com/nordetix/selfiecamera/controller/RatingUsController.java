/*
 * Decides when to show a rating prompt from launch, usage and version counters kept in a
 * serializable struct. refresh loads the struct from SettingsStore, or starts a new one, then
 * counts this launch and detects a version change. shouldPopup chooses a rule based on popupTime.
 * save writes the struct back and clears the field. Call refresh before shouldPopup, since a null
 * struct always yields false.
 */
package com.nordetix.selfiecamera.controller;

import android.content.Context;

import com.nordetix.selfiecamera.SettingsStore;
import com.nordetix.selfiecamera.utils.FilterConfigs;

import java.io.Serializable;

public class RatingUsController {
    private static RatingUsController INSTANCE = new RatingUsController();
    /**
     * 弹窗控制变量
     */
    public PopupControlStruct popupControl;

    /**
     * 统计数据
     */
    public void refresh(Context context) {
        String saved = SettingsStore.getRatingData();
        // A missing record and one that fails to deserialize both fall back to zeroed counters.
        if (saved == null) {
            popupControl = new PopupControlStruct();
        } else {
            popupControl = (PopupControlStruct) FilterConfigs.deserialize(saved);
            if (popupControl == null) {
                popupControl = new PopupControlStruct();
            }
        }

        // Each refresh call counts as one app start.
        popupControl.appStartTime++;

        int updateVersionCode = FilterConfigs.getPackageInfo(context).versionCode;
        // A stored versionCode of 0 means none was saved, so a first run is not treated as an
        // update. Example: stored 10, installed 11 sets the flag, stores 11 and makes
        // newVersionAppStartTime 1. refresh never clears the flag.
        if (popupControl.versionCode != 0
                && popupControl.versionCode != updateVersionCode) {
            popupControl.isNewViersion = true;
        }
        popupControl.versionCode = updateVersionCode;
        if (popupControl.isNewViersion) {
            popupControl.newVersionAppStartTime++;
        }

    }

    /**
     * 保存数据
     */
    public void save() {
        if (popupControl != null) {
            SettingsStore.saveRatingData(FilterConfigs.serialize(popupControl));
            // After clearing, shouldPopup returns false and getPopupControl returns fresh structs
            // until the next refresh.
            popupControl = null;
        }
    }

    /**
     * popupTime 0 uses the download rule, 1 the seventh start, 2 the second start after an update.
     * Any other value, or a rated user, gives false. popupTime is not changed here.
     */
    public boolean shouldPopup() {
        if (popupControl != null && !popupControl.isRated) {
            if (popupControl.popupTime == 0) {
                return checkDownloadRule();
            } else if (popupControl.popupTime == 1) {
                return checkSeventhStart();
            } else if (popupControl.popupTime == 2) {
                return checkNewVersionRule();
            }
        }
        return false;
    }

    public PopupControlStruct getPopupControl() {
        if (popupControl == null) {
            // The new struct is not stored, so any change made to it is lost.
            return new PopupControlStruct();
        } else {
            return popupControl;
        }
    }

    /**
     * 五次下载滤镜并使用，且启动三次的规则
     */
    private boolean checkDownloadRule() {
        // Example: 5 filters and 3 starts gives true; 4 filters and 10 starts gives false.
        boolean isDownloadMany = popupControl.downloadFilterTime >= 5;
        boolean isStartMany = popupControl.appStartTime >= 3;
        return isDownloadMany && isStartMany;
    }

    /**
     * 第七次启动
     */
    private boolean checkSeventhStart() {
        // Exact match, so it holds only on the start where the count is exactly 7.
        return popupControl.appStartTime == 7;
    }

    /**
     * 在有新版本的时候，并且app第二次启动时运行
     */
    private boolean checkNewVersionRule() {
        // Exact match: true only while the count since the update equals 2.
        return popupControl.newVersionAppStartTime == 2;
    }

    public static RatingUsController getInstance() {
        return INSTANCE;
    }

    private RatingUsController() {
    }

    public static class PopupControlStruct implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * app启动次数
         */
        public int appStartTime;

        /**
         * 下载并使用了的滤镜个数
         */
        public int downloadFilterTime;

        /**
         * 代表所处版本号
         */
        public int versionCode;

        /**
         * 代表是否新版本
         */
        public boolean isNewViersion;

        /**
         * 新版本下的启动次数
         */
        public int newVersionAppStartTime;

        public int popupTime;

        /**
         * 代表是否给过好评
         */
        public boolean isRated;
    }
}
