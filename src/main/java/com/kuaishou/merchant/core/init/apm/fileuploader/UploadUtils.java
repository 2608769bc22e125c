/*
 * Builds and sends log-file upload requests. uploadFile puts the business type, the user id, the
 * device identifier and two caller strings into a map, then hands that map and the file to
 * DebugUploader and returns its Observable. uploadOomLog passes the OOM type code through to
 * uploadFile. Each method first asks PatchProxy for a replacement result and returns it whenever
 * the result is not the PatchProxyResult.class sentinel.
 */
package com.kuaishou.merchant.core.init.apm.fileuploader;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;

import app.config9.MerchantAppConfig;
import app.upload2.DebugUploader;

public class UploadUtils {
    public static final int DEFAULT_BIZ_TYPE = 209;

    // app 端异常的类型
    public enum CommonUploadBizType {
        // 正常 Log 日志
        APP_DEBUG_LOG_FILE(4),
        // crash log upload
        APP_CRASH_LOG_FILE(5),
        // oomlog upload
        APP_OOM_LOG_FILE(7);

        CommonUploadBizType(int type) {
            mType = type;
        }

        /**
         * Numeric code sent as bizType; for example APP_OOM_LOG_FILE carries 7.
         */
        public final int mType;
    }

    public static Observable<Boolean> uploadFile(File file, final int bizType, final String extra, final String fileExtend) {
        if (PatchProxy.isSupport(UploadUtils.class)) {
            Object upload = PatchProxy.applyFourRefs(file, bizType, extra, fileExtend, null,
                    UploadUtils.class, "4");
            // PatchProxyResult.class is the sentinel for "no replacement", so only other values
            // short-circuit the upload.
            if (upload != PatchProxyResult.class) {
                return (Observable<Boolean>) upload;
            }
        }
        // This anonymous HashMap subclass fills itself in an instance initializer. It reads the
        // final parameters captured from the method, so every upload re-reads the user and device
        // ids at call time.
        HashMap map = new HashMap<String, Object>() {{
            put("bizType", bizType);
            put("sid", MerchantAppConfig.getUserId3());
            put("did", MerchantAppConfig.getDeviceIdentifier(App.Companion.getInstance().getApplication()));
            put("extraInfo", extra);
            put("fileExtend", fileExtend);
        }};
        return new DebugUploader().upload(map, file);
    }

    public static Observable<Boolean> uploadOomLog(File file, final String extra, final String fileExtend) {
        Object upload = PatchProxy.applyThreeRefs(file, extra, fileExtend, null,
                UploadUtils.class, "2");
        if (upload != PatchProxyResult.class) {
            return (Observable<Boolean>) upload;
        }
        // Only the type code differs from a direct uploadFile call; extra and fileExtend pass
        // through unchanged.
        return uploadFile(file, CommonUploadBizType.APP_OOM_LOG_FILE.mType, extra, fileExtend);
    }
}
