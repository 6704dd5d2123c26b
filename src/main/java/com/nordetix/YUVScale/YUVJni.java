package com.nordetix.YUVScale;

/**
 * Loads YUV-jni once at class initialisation; the native methods fail until this load succeeds.
 */
public class YUVJni {
    /**
     * A native method that is implemented by the 'YUV-jni' native library,
     * which is packaged with this application.
     */
    public native static String stringFromJNI();

    static{
        System.loadLibrary("YUV-jni");
    }


    /*
    data : 输入的yuv数据
    dstSize: 输出的尺寸大小（以宽度为准，基于正方形）, leftSize : 左基准数， topSize : 顶基准数
    dst: 输出的yuv数据
     */
    public native static void scaleYUV(byte[] data, int dstSize, int leftSize, int topSize, int[] dst);
}
