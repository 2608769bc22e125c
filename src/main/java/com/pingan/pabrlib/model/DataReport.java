package com.pingan.pabrlib.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义数据打点
 */
public class DataReport {

    /**
     * Maps check-item codes to report names. The initial capacity of 6 matches the six entries.
     * The double-brace form creates an anonymous HashMap subclass.
     */
    public final static Map<String, String> keyMap = new HashMap<String, String>(6) {{
        put("00001", "SelfGlare");
        put("00002", "Living");
        put("00101", "KjGlare");
        put("00011", "Landmark");
        put("paPhone", "PaPhone");
        put("00003", "EnvLight");
    }};

    /**
     * Only checkItem is set here. Every other field stays null, and compress stays false, until a
     * factory method or the caller fills it.
     */
    public DataReport(String checkItem) {
        this.checkItem = checkItem;
    }

    /**
     * @param pass     是否通过
     * @param duration 检测时长
     * @return DataReport
     */
    public native static DataReport colorDetect(boolean pass, long duration);

    /**
     * 飞比检测
     *
     * @param pass true 通过
     * @return DataReport
     */
    public native static DataReport paPhone(boolean pass);

    /**
     * @param fileId   wfileId
     * @param duration 检测时长
     * @return DataReport
     */
    public native static DataReport landmark(String fileId, long duration);


    /**
     * 检测活体
     *
     * @param wefileId     wfileId
     * @param secretKey    秘钥
     * @param uploadResult 检测结果
     * @param failedCode   失败code
     * @param duration     检测时长
     * @return DataReport
     */
    public native static DataReport living(String wefileId, String secretKey, String uploadResult, String failedCode, long duration);

    public native static DataReport envLight(String msg);

    /**
     * @param wefileId     wefileId
     * @param secretKey    秘钥
     * @param uploadResult 检测结果
     * @param duration     检测时长
     * @param envLight     环境光的list
     * @param lumens       环境光的list
     * @return DataReport
     */
    public native static DataReport glare(String wefileId, String secretKey, String uploadResult, long duration, long[] envLight, long[] lumens);

    /**
     * 检测活体
     *
     * @param pass     检测结果
     * @param duration 检测时长
     * @return DataReport
     */
    public native static DataReport living(boolean pass, long duration);

    /**
     * The failure variants take only a duration, unlike the success overloads, which also take
     * ids, keys or results.
     */
    public native static DataReport landmarkFailed(long duration);

    public native static DataReport kjGlareFailed(long duration);

    public native static DataReport glareFailed(long duration);

    /**
     * 获取检测项 如活体检测
     */
    public native String getCheckItemName();

    /**
     * checkItem holds a code such as "00001", which keyMap turns into a readable name.
     */
    public String checkItem;//检测项
    public String info;
    public String wefileId;
    public String secretKey;
    public String logType;
    public String checkResult;//检测结果
    public String failedCode;//失败代码
    /**
     * This is a String, while every factory method takes the duration as a long.
     */
    public String duration;//检测时长
    public String detectMotion;//表情动作
    public boolean compress; //是否压缩


    public native String toString();
}
