/*
 * Builds a CollageViewDataSet from a layout folder: MainJson.json is read and mapped to a
 * MainJsonObject, its moveLines and rects become lists of point arrays, each two-corner rect grows
 * into a four-corner border, and the preview name is joined onto the folder path. All methods are
 * static and keep no state.
 */
package com.nordetix.selfiecamera.PhotoGridPage.JsonConfig;

import android.graphics.PointF;
import android.util.Log;

import com.nordetix.selfiecamera.PhotoGridPage.CommonUtil;
import com.nordetix.selfiecamera.PhotoGridPage.FileUtil;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct.CollageViewDataSet;

import java.util.ArrayList;
import java.util.List;

public class ConfigJsonParser {
    private static final String MAIN_CONFIG_NAME = "MainJson.json";

    public static CollageViewDataSet readConfig(String configFolderPath) {
        Log.e("devtag", "config path: " + configFolderPath);
        MainJsonObject mainJson =
                getMainJsonObject(CommonUtil.pathConcat(configFolderPath, MAIN_CONFIG_NAME));
        List<PointF[]> moveLines = transfer2PointList(mainJson.moveLines);
        List<PointF[]> borders = rects2PointArr(transfer2PointList(mainJson.rects));
        String previewPath = CommonUtil.pathConcat(configFolderPath, mainJson.preview);
        return new CollageViewDataSet()
                .setMoveLinePoints(moveLines)
                .setBorderPoints(borders)
                .setPreviewPhotoPath(previewPath);
    }

    public static MainJsonObject getMainJsonObject(String path) {
        return (MainJsonObject) CommonUtil.jsonToBean(FileUtil.readTextFile(path), MainJsonObject.class);
    }


    //解析moveLines和rects 结构相似全部使用
    //{ {{x,y},{x,y}}, {{x,y},{x,y}} }
    //这个结构中的里层{{x,y},{x,y}}转化成点集数组
    public static List<PointF[]> transfer2PointList(CollagePointSet[] pointJson) {
        List<PointF[]> result = new ArrayList<>();
        // Each result entry is the very array held by the parsed set, with no copying.
        for (CollagePointSet collagePointSet : pointJson) {
            result.add(collagePointSet.pointArr);
        }
        return result;
    }

    //对rects转化成点集二位数组
    public static List<PointF[]> rects2PointArr(List<PointF[]> rects) {
        List<PointF[]> formatList = new ArrayList<>();
        for (PointF[] pointArr : rects) {
            // Rects with other than two points are dropped, so there may be fewer borders than
            // rects.
            if (pointArr.length == 2) {
                // The two points are opposite corners; e.g. (0,0) and (1,2) give
                // (0,0),(1,0),(1,2),(0,2), walking around the rectangle.
                PointF[] formatBorder = new PointF[]{
                        new PointF(pointArr[0].x, pointArr[0].y),
                        new PointF(pointArr[1].x, pointArr[0].y),
                        new PointF(pointArr[1].x, pointArr[1].y),
                        new PointF(pointArr[0].x, pointArr[1].y),};
                formatList.add(formatBorder);
            }
        }
        return formatList;
    }
}
