/*
 * Holds the service base URL and the upload URL as mutable static state chosen by environment.
 * init maps an environment value to one of four base hosts and sets two flags, and getHostURL
 * appends a service path constant such as INIT to whichever host is current. Until init runs, the
 * production host is used.
 */
package com.pingan.pabrlib.http;

import com.pingan.pabrlib.env.EnvConfig;
import com.pingan.pabrlib.util.Log;

/**
 * PABRService 环境配置
 */
public class HttpUrls {
    public static final String TAG = "PabrURL";
    /**
     * Set by init but never read in this class; the upload URL depends only on isNoneEnv.
     */
    public static boolean isPrdEnv = true;
    public static boolean isNoneEnv = false;


    public static final String STG1 = "https://portal-stg.example/vprc_bisp_portal/rest/openapi";
    public static final String STG2 = "https://portal-stg.example:2443/vprc_bisp_portal/rest/openapi";
    public static final String STG3 = "https://portal-stg.example:3443/vprc_bisp_portal/rest/openapi";
    public static final String PRD = "https://portal.example/vprc_bisp_portal/rest/openapi";

    public static String host = PRD;

    public static final String GET_INFO = "/getInfo";
    public static final String UPLOAD_FACEIMG = "/uploadFaceImage4";
    public static final String INIT = "/init";
    public static final String START_PA_PHONE = "/startPaPhone";
    public static final String REPORT_INFO = "/reportInfo";
    public static final String REPORT_LOG_INFO = "/reportLogInfo";
    public static final String UPLOAD_URL = "https://portal.example/brcp/secfile/sec_wefiles_udmp_upload.do";
    public static final String UPLOAD_URL_STG = "https://portal-stg.example/brcp/secfile/sec_wefiles_udmp_upload.do";

    public static void init(EnvConfig conf) {
        // The none case uses the first staging host like stg1 but also sets isNoneEnv, the only
        // case that moves the upload URL to staging. Unmatched values leave every field as it was.
        switch (conf) {
            case none:
                isPrdEnv = false;
                isNoneEnv = true;
                host = STG1;
                break;
            case stg1:
                isPrdEnv = false;
                isNoneEnv = false;
                host = STG1;
                break;
            case stg2:
                isPrdEnv = false;
                isNoneEnv = false;
                host = STG2;
                break;
            case stg3:
                isPrdEnv = false;
                isNoneEnv = false;
                host = STG3;
                break;
            case prd:
                isPrdEnv = true;
                isNoneEnv = false;
                host = PRD;
                break;
            default:
                break;
        }
        Log.d(TAG, "url : %s, uploadUrl: %s", getHostUrl(), getUploadUrl());
    }

    public static final String getUploadUrl() {
        // Only the none environment gets the staging upload URL; stg1, stg2 and stg3 still get the
        // production one.
        String uploadUrl = isNoneEnv ? UPLOAD_URL_STG : UPLOAD_URL;
        return uploadUrl;
    }

    public static String getHostUrl() {
        return host;
    }

    public static boolean isNoneEnv(){
        return isNoneEnv;
    }

    /**
     * Plain concatenation with no separator added, so paths must begin with a slash; e.g.
     * getHostURL(INIT) on the production host gives the PRD base followed by /init.
     */
    public static String getHostURL(String servicePath){
        return getHostUrl() + servicePath;
    }
}
