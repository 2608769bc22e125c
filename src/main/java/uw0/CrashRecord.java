/*
 * A Gson-serialized summary of one crash, OOM or ANR, filled from an ExceptionMessage by populate.
 * A field keeps "unknown" or -1 when populate has not run or did not recognise its input. The
 * @SerializedName keys set the JSON field names.
 */
package uw0;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage;
import com.kwai.robust.PatchProxy;

public class CrashRecord {

    public static final String UNKNOWN_VALUE = "unknown";

    public static final String TYPE_JAVA_CRASH = "android_java_crash";
    public static final String TYPE_JAVA_OOM = "android_java_oom";
    public static final String TYPE_NATIVE_CRASH = "android_native_crash";
    public static final String TYPE_ANR = "android_anr";

    /**
     * 异常类型
     */
    @SerializedName("exception_type")
    public String exceptionType = UNKNOWN_VALUE;

    /**
     * app状态
     */
    @SerializedName("app_state")
    public String appState = UNKNOWN_VALUE;

    /**
     * 发生时的APP版本
     */
    @SerializedName("happend_app_version")
    public String appVersion = UNKNOWN_VALUE;

    /**
     * 发生时的会话id
     */
    @SerializedName("happend_session_id")
    public String sessionId = UNKNOWN_VALUE;

    /**
     * 发生时间
     */
    @SerializedName("happend_time")
    public long happenTime = -1;

    /**
     * 冷启是否已经结束
     */
    @SerializedName("is_cold_launch_finish")
    public int coldLaunchFinished = -1;

    @SerializedName("scene")
    public JsonObject scene = new JsonObject();

    public void populate(ExceptionMessage exceptionMessage, int crashType) {
        if (PatchProxy.isSupport(CrashRecord.class) && PatchProxy.applyVoidTwoRefs(exceptionMessage, crashType, this, CrashRecord.class, "1")) {
            return;
        }
        // Only codes 1, 3 and 4 are mapped, and any other code leaves exceptionType unchanged,
        // which is "unknown" by default. Code 1 becomes the OOM type when mCrashType equals the
        // heap OOM type, and a Java crash otherwise.
        switch (crashType) {
            case 1:
                exceptionType = exceptionMessage.getTypeHeapOOM().equals(exceptionMessage.mCrashType) ? TYPE_JAVA_OOM : TYPE_JAVA_CRASH;
                break;
            case 4:
                exceptionType = TYPE_NATIVE_CRASH;
                break;
            case 3:
                exceptionType = TYPE_ANR;
                break;
        }

        // Lowercasing makes the stored foreground flag the same whatever case the source string
        // used.
        appState = exceptionMessage.mIsAppOnForeground.toLowerCase();
        appVersion = exceptionMessage.mVersionCode;
        sessionId = exceptionMessage.mLaunchSessionId;
        happenTime = exceptionMessage.mCurrentTimeStamp;
        // Only the exact strings "true" and "false" map to 1 and 0, and anything else keeps -1. A
        // switch on a String throws NullPointerException for null, so mLaunched must be non-null.
        switch (exceptionMessage.mLaunched) {
            case "true":
                coldLaunchFinished = 1;
                break;
            case "false":
                coldLaunchFinished = 0;
                break;
        }

        // A new object replaces scene instead of adding to the old one, so a repeated populate
        // call carries no keys over.
        JsonObject scene = new JsonObject();
        scene.addProperty("scene", exceptionMessage.mPage);
        scene.addProperty("sub_scene", exceptionMessage.mScene);
        this.scene = scene;
    }
}
