/*
 * Gathers shared constant values for the verification flows: parameter keys, numeric error codes
 * and message texts, command names, state and type numbers, and request paths. As interface fields
 * they are implicitly public static final, and being compile-time constants their values are
 * inlined where used.
 */
package app.facerecognition;

public interface FaceVerifyConstants {
    /**
     * Holds the same text as FaceVerifyLauncher.KEY_ZT_VERIFY_UUID.
     */
    String ZT_VERIFY_UUID = "zt_verify_uuid";
    String EXTRA = "extra";

    int ERROR_CODE_701 = 701;
    /**
     * Same text that FaceVerifyHelper reports when inputData is null, though it sends code 427
     * with it rather than a code from here.
     */
    String MSG_INPUT_DATA_NULL = "Webank InputData Params be null!";

    int ERROR_CODE_10000 = 10000;
    /**
     * Same text that FaceVerifyHelper reports for a null context, also with code 427.
     */
    String MSG_CONTEXT_NULL = "context be null!";

    int ERROR_CODE_400001 = 400001;
    int ERROR_CODE_10001 = 10001;
    int ERROR_CODE_10002 = 10002;
    int ERROR_CODE_10004 = 10004;
    String MSG_CERTIFY_ID_EMPTY = "AliyunCloudFaceVerifyChecker certifyId is empty";
    int ERROR_CODE_20001 = 20001;
    int ERROR_CODE_20002 = 20002;
    int ERROR_CODE_20003 = 20003;
    int ERROR_CODE_702 = 702;

    int ERROR_CODE_20005 = 20005;
    int ERROR_CODE_20006 = 20006;

    int ERROR_CODE_30001 = 30001;

    int ERROR_CODE_40001 = 40001;

    /**
     * Command names are plain string values with mixed casing, such as KSVerifyRealNameInfo beside
     * bindPhone, and string comparison treats each casing as distinct.
     */
    String AXE_COMMAND_KS_VERIFY_REAL_NAME_INFO = "KSVerifyRealNameInfo";
    String AXE_COMMAND_ALIYUN_VERIFY_REAL_NAME_INFO = "aliyunVerifyRealNameInfo";
    String AXE_COMMAND_ALIYUN_GET_META_INFO = "aliyunIdentityManagerGetMetaInfo";

    String MSG_ATLAS_SIGN_ERROR = "KSecurity atlasSign error";

    int ERROR_CODE_40002 = 40002;
    String ACTION_TRY_LOGIN_NEW_ACCOUNT = "tryLoginNewAccount";

    String AXE_COMMAND_NATIONAL_ELECTRONIC_ID_VERIFY = "nationalElectronicIdVerify";
    String AXE_COMMAND_SEND_VERIFY_SMS = "sendVerifySMS";
    String AXE_COMMAND_VERIFY_REAL_NAME_INFO = "verifyRealNameInfo";
    String AXE_COMMAND_MOBILE_QUICK_LOGIN_INFO = "mobileQuickLoginInfo";
    String AXE_COMMAND_GET_NFC_INFO = "getNFCInfo";
    String AXE_COMMAND_START_NFC = "startNFC";
    String AXE_COMMAND_GET_NFC_RESULT_INFO = "getNFCResultInfo";
    String AXE_COMMAND_VERIFY_THIRD_PARTY_LOGIN = "verifyThirdPartyLogin";
    String AXE_COMMAND_BIND_PHONE = "bindPhone";
    String AXE_COMMAND_OPEN_KS_WEBVIEW = "openKSWebView";
    String AXE_COMMAND_UPLOAD_CERT_VIDEO = "uploadCertVideo";
    String AXE_COMMAND_MOBILE_QUICK_AUTH_INFO = "mobileQuickAuthInfo";
    String AXE_COMMAND_BIOMETRY_OPENED = "biometryOpened";
    String AXE_COMMAND_NEED_TO_DELETE = "needToDelete";
    String AXE_COMMAND_IS_BIOMETRY_ENABLED = "IsBiometryEnabled";
    String AXE_COMMAND_ENABLE_LOCAL_BIOMETRY = "EnableLocalBiometry";
    String AXE_COMMAND_DISABLE_LOCAL_BIOMETRY = "DisableLocalBiometry";
    String AXE_COMMAND_EVALUATE_BIOMETRY = "EvaluateBiometry";
    String AXE_COMMAND_SHOW_BIOMETRY_ALERT = "ShowBiometryAlert";

    String WEBVIEW = "webview";

    /**
     * NFC and local states share the values 1 and 2, so a bare int does not tell which kind it is.
     */
    int NFC_STATE_ONE = 1;
    int NFC_STATE_TWO = 2;

    int LOCAL_STATE_ONE = 1;
    int LOCAL_STATE_TWO = 2;
    /**
     * Negative codes run from -1001 to -1005, apart from the positive codes above.
     */
    int ERROR_CODE_NEG_1001 = -1001;
    int ERROR_CODE_NEG_1002 = -1002;
    int ERROR_CODE_NEG_1003 = -1003;
    int ERROR_CODE_NEG_1004 = -1004;
    int ERROR_CODE_NEG_1005 = -1005;

    String KWAI = "Kwai";
    String VALUE_ZERO = "0";
    String VALUE_ONE = "1";
    String VALUE_TWO  = "2";
    String COMPONENT = "component";
    /**
     * Holds the same text as FaceVerifyLauncher.KEY_REPORT_TICKET.
     */
    String REPORT_TICKET = "reportTicket";
    /**
     * Relative request paths, all under /rest/zt/basic/verification/biology.
     */
    String PATH_BIOLOGY_STATUS_CHANGE = "/rest/zt/basic/verification/biology/status/change";
    String PATH_BIOLOGY_ALLOW_REPORT = "/rest/zt/basic/verification/biology/allow/report";
    String PATH_BIOLOGY_STATUS = "/rest/zt/basic/verification/biology/status";
    String PATH_BIOLOGY_START = "/rest/zt/basic/verification/biology/start";
    String PATH_BIOLOGY_FINISH = "/rest/zt/basic/verification/biology/finish";
    String PATH_BIOLOGY_DEVICE_DELETE = "/rest/zt/basic/verification/biology/device/delete";

    /**
     * Holds the same text as FaceVerifyLauncher.KEY_BIZ_NAME.
     */
    String BIZ_NAME = "bizName";
    String VERIFY_NOT_SHOW_CONFIRM = "verifyNotShowConfirm";
    String MODEL = "model";
    String BIOMETRIC = "biometric";
    String ZT_BIO_TYPE = "ztBioType";
    /**
     * TYPE_ONE to TYPE_FOUR are simply 1 to 4.
     */
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;
    int TYPE_FOUR = 4;
    String ZT_BIO_OPERATION = "ztBioOperation";
    String ZT_BIO_PLATFORM = "ztBioPlatform";
    String ZT_BIO_NONCE = "ztBioNonce";
    String ZT_BIO_TERMINAL_STATUS = "ztBioTerminalStatus";
    String ZT_BIO_FAIL_TYPE = "ztBioFailType";
    String ZT_BIO_CHANGE = "ztBioChange";
    String ZT_BIO_EGID = "ztBioEgid";
    String ZT_BIO_DATA = "ztBioData";
    String ZT_IDENTITY_VERIFICATION_CHECK_TOKEN = "ztIdentityVerificationCheckToken";
    String ZT_IDENTITY_VERIFICATION_TYPE = "ztIdentityVerificationType";
    /**
     * Success is 1 and failure is 2, so 0 matches neither.
     */
    int ACTION_RESULT_SUCCESS = 1;
    int ACTION_RESULT_FAIL = 2;

    String CERT_TYPE_ID_CARD = "IDCard";
    String CERT_TYPE_PASSPORT = "Passport";
    String RECIPIENT = "recipient";
    String BODY = "body";
}
