/*
 * Reads a test.json file from the app-specific external files directory and parses it with the
 * shared Gson into DPBenchmarkConfigs. readDevicePersonaConfigFromSdCard calls
 * readTestJsonFromFile. That method gets the directory from getPrivateStorageDir, builds and
 * validates the path, then reads the text. A null context, missing directory, invalid path, empty
 * content or parse error leads to null from readDevicePersonaConfigFromSdCard.
 */
package com.kwai.video.devicepersona.config;

import android.content.Context;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.devicepersona.DevicePersonaLog;
import com.kwai.video.devicepersona.benchmark.DPBenchmarkConfigs;
import com.kwai.video.devicepersona.util.DevicePersonaUtil;

import java.io.File;

/**
 * SdCardConfigReader - 工具类，用于从SD卡读取devicepersona配置信息
 */
public class SdCardConfigReader {

    public static final String TAG = "SdCardConfigReader";
    /**
     * Starts with a slash because it is appended to the directory's string form. For example, a
     * directory "/x/files" gives "/x/files/test.json".
     */
    public static final String TEST_CONFIG_FILE_NAME = "/test.json";

    /**
     * 读取SD卡上的测试配置文件并解析为DPBenchmarkConfigs
     * @param context 上下文
     * @return DPBenchmarkConfigs 解析后的配置，如果失败则返回null
     */
    public static DPBenchmarkConfigs readDevicePersonaConfigFromSdCard(Context context) {
        // Static method, so PatchProxy gets null for the instance; a non-sentinel result is
        // returned as the config.
        Object proxyRet = PatchProxy.applyOneRefs(context, (Object)null, SdCardConfigReader.class, "1");
        if (proxyRet != PatchProxyResult.class) {
            return (DPBenchmarkConfigs)proxyRet;
        }
        if (context == null) {
            DevicePersonaLog.e(TAG, "Context is null, cannot read config from SD card");
            return null;
        }

        // The try covers both reading and parsing, so an exception from readTestJsonFromFile or a
        // Gson JsonSyntaxException becomes null instead of propagating.
        try {
            // 读取test.json文件内容
            String configJson = readTestJsonFromFile(context);
            if (TextUtils.isEmpty(configJson)) {
                DevicePersonaLog.w(TAG, "Failed to read test.json file or file is empty");
                return null;
            }
            DevicePersonaLog.i(TAG, "Successfully read sdcard configJson : " + configJson);
            // 解析配置内容
            DPBenchmarkConfigs config = DevicePersonaUtil.COMMON_GSON.fromJson(configJson, DPBenchmarkConfigs.class);
            if (config != null) {
                DevicePersonaLog.e(TAG, "Successfully read devicepersona config from SD card");
            } else {
                DevicePersonaLog.e(TAG, "Failed read devicepersona config from SD card");
            }
            return config;

        } catch (Exception e) {
            DevicePersonaLog.e(TAG, "Error reading devicepersona config from SD card", e);
            return null;
        }
    }

    /**
     * 获取应用的私有外部存储目录
     * @param context 上下文
     * @return File 应用的私有外部存储目录，如果失败则返回null
     */
    public static File getPrivateStorageDir(Context context) {
        Object proxyRet = PatchProxy.applyOneRefs(context, (Object)null, SdCardConfigReader.class, "3");
        if (proxyRet != PatchProxyResult.class) {
            return (File)proxyRet;
        }
        if (context == null) {
            DevicePersonaLog.e(TAG, "Context is null, cannot get private storage directory");
            return null;
        }

        try {
                // 获取应用的私有外部存储目录
                File directory = context.getExternalFilesDir(null);
                if (directory == null) {
                    DevicePersonaLog.e(TAG, "Directory is null");
                    return null;
                }
                // mkdirs returns false when the directory already exists, so the "not created" log
                // is the normal case, and the directory is returned either way.
                boolean successCreated = directory.mkdirs();
                if (!successCreated) {
                    DevicePersonaLog.i(TAG, "Directory not created");
                }
            
                return directory;
        } catch (Exception e) {
            DevicePersonaLog.e(TAG, "Error getting private storage directory", e);
            return null;
        }
    }

    /**
     * 读取SD卡上的test.json文件内容
     * @param context 上下文
     * @return String test.json文件内容，如果文件不存在或读取失败则返回null
     */
    public static String readTestJsonFromFile(Context context) {
        Object proxyRet = PatchProxy.applyOneRefs(context, (Object)null, SdCardConfigReader.class, "2");
        if (proxyRet != PatchProxyResult.class) {
            return (String)proxyRet;
        }
        if (context == null) {
            DevicePersonaLog.e(TAG, "readTestJsonFromFile context is null, cannot read test.json file");
            return null;
        }

        File sdCardDir = getPrivateStorageDir(context);
        if (sdCardDir == null) {
            DevicePersonaLog.e(TAG, "readTestJsonFromFile failed to get private storage directory");
            return null;
        }

        if (!sdCardDir.exists()) {
            sdCardDir.mkdirs();
        }
        DevicePersonaLog.i(TAG, "readTestJsonFromFile sdCardDir: " + sdCardDir);

        // Built by string concatenation of File.toString() and the leading-slash name, with no
        // path joining.
        String configPath = sdCardDir + TEST_CONFIG_FILE_NAME;
        DevicePersonaLog.i(TAG, "readTestJsonFromFile config path: " + configPath);
        
        // A path rejected by DevicePersonaUtil.isFilePathValid ends the read with null, before any
        // read is attempted.
        if (!DevicePersonaUtil.isFilePathValid(configPath)) {
            DevicePersonaLog.e(TAG, "readTestJsonFromFile config path: " + configPath + ", is invalid");
            return null;
        }

        // 读取文件内容
        return DevicePersonaUtil.readJsonFile(configPath);
    }
}
