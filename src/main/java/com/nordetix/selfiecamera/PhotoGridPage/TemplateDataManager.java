/*
 * Loads collage template configs from the assets folder "configs" and groups them by subfolder,
 * sorted by folder name, then hands out one group at a time. initData must run before the getters:
 * it fills allTemplates with one list per subfolder, each file parsed by ConfigJsonParser. Callers
 * choose a group with a 1-based number. setSpecifiedTemplatesCopy fills specifiedTemplates with
 * copies of that group, while setSpecifiedTemplatesReference only stores the index, so that
 * getSpecifiedTemplatesReference returns the shared list itself.
 */
package com.nordetix.selfiecamera.PhotoGridPage;

import android.content.Context;

import com.nordetix.selfiecamera.PhotoGridPage.JsonConfig.ConfigJsonParser;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct.CollageViewDataSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TemplateDataManager {

    /**
     * Created on the first getInstance call and then reused.
     */
    private static TemplateDataManager templateDataManager;
    private final String AssetConfigPath = "configs";
    private List<List<CollageViewDataSet>> allTemplates = new ArrayList<>();
    private List<CollageViewDataSet> specifiedTemplates = new ArrayList<>();

    /**
     * -1 means no group has been chosen, and the reference getter then returns a new empty list.
     */
    private int selectedIndex = -1;

    /**
     * Set at the end of initData whether or not listing the assets threw an IOException.
     */
    public boolean isInit = false;

    private TemplateDataManager() {
    }

    public static TemplateDataManager getInstance() {

        if (templateDataManager == null) {
            templateDataManager = new TemplateDataManager();
        }
        return templateDataManager;
    }

    public List<CollageViewDataSet> getSpecifiedTemplatesCopy() {
        return specifiedTemplates;
    }

    /**
     * The number is 1-based: 3 selects allTemplates.get(2), the third folder in sorted order.
     * Values outside 1 to 9 leave specifiedTemplates empty.
     */
    public void setSpecifiedTemplatesCopy(int num) {
        specifiedTemplates.clear();
        if (num < 1 || num > 9)
            return;
        // Each item is copied, so callers can change the copies without touching the cached
        // groups.
        for (CollageViewDataSet item : allTemplates.get(num - 1)) {
            specifiedTemplates.add(item.copy());
        }
    }

    public List<CollageViewDataSet> getSpecifiedTemplatesReference() {
        // Bounds-checked on read, e.g. with 3 groups a selectedIndex of 4 returns an empty list.
        return allTemplates.size() > selectedIndex && selectedIndex >= 0 ? allTemplates.get(selectedIndex) : new ArrayList<CollageViewDataSet>();
    }

    public void setSpecifiedTemplatesReference(int num) {
        selectedIndex = num - 1;
    }

    public boolean hasTemplatesData() {
        return allTemplates.size() > 0;
    }

    public void initData(Context context) {

        try {
            //读取asset内configs文件夹下内容
            allTemplates.clear();
            String[] count = listChildren(context, AssetConfigPath);
            //将count竟然配置文件夹名称排序
            Arrays.sort(count, new Comparator<String>() {//升序
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareTo(rhs);
                }
            });

            for (String dir : count) {
                String[] files = listChildren(context, AssetConfigPath + "/" + dir);

                // The path is prefixed with FileUtil.ASSETS_FILE_PATH_HEAD so that
                // ConfigJsonParser reads it from the assets.
                List<CollageViewDataSet> list = getTemplate(FileUtil.ASSETS_FILE_PATH_HEAD + AssetConfigPath + "/" + dir, files);

                allTemplates.add(list);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        isInit = true;
    }

    /**
     * The names directly inside an assets folder (some asset managers list every file below it as a
     * relative path; those are cut to their first part).
     */
    private static String[] listChildren(Context context, String folder) throws IOException {
        // The LinkedHashSet keeps the listing order and removes repeats, so "a/x.json" and
        // "a/y.json" both reduce to a single "a".
        Set<String> names = new LinkedHashSet<>();
        for (String path : context.getAssets().list(folder)) {
            names.add(path.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }

    private List<CollageViewDataSet> getTemplate(String folderPath, String files[]) {
        List<CollageViewDataSet> data = new ArrayList<>();
        for (String item : files) {
            // One dataset per file, in the order the files were listed, with the folder and file
            // name joined by CommonUtil.pathConcat.
            data.add(ConfigJsonParser.readConfig(CommonUtil.pathConcat(folderPath, item)));
        }
        return data;
    }

    /**
     * 取得指定数量的模板配置文件路径
     */
    public String[] getSpecifiedTemplatesPath() {
        return new String[]{};
    }

    /**
     * 读取指定数量模板配置信息
     */
    public List<CollageViewDataSet> getSpecifiedTemplatesInfo() {

        // Each path is parsed fresh on every call instead of being taken from allTemplates.
        String names[] = getSpecifiedTemplatesPath();

        List<CollageViewDataSet> res = new ArrayList<>();
        for (String item : names) {
            res.add(ConfigJsonParser.readConfig(item));
        }

        return res;
    }


}
