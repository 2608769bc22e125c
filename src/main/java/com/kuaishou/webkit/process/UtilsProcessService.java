/*
 * Runs core optimization and install in an IntentService and reports the outcome back to the
 * caller by broadcast. startOptimizeAndInstall stores a one-shot callback, registers a receiver
 * for the result action once, and starts the service with the install directory, dex file and a
 * dex-opt flag. On the worker thread, runDexOptimize can trigger OAT generation on Android 10 and
 * later. It then runs an asynchronous core check followed by a config install, and broadcasts the
 * result. The worker thread polls mFinished until the check's callback sets it or the timeout
 * passes. On the caller's side the receiver turns the broadcast into a single call of the stored
 * callback.
 */
package com.kuaishou.webkit.process;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.kuaishou.webkit.extension.KsEventFlow;
import com.kuaishou.webkit.extension.KsEventFlowManager;
import com.kuaishou.webkit.internal.InitSettingsImpl;
import com.kuaishou.webkit.internal.KsWebViewUtils;
import com.kuaishou.webkit.internal.loader.CoreLoader;
import com.kuaishou.webkit.internal.loader.InstallUtils;
import com.kuaishou.webkit.internal.loader.MediaSourceBinder;

import java.io.File;

import common.InstallResult;
import common.Logger2;

import org.json.JSONObject;

public class UtilsProcessService extends IntentService {

    /**
     * On success the receiver passes a null error; on failure the error is never empty.
     */
    public interface OptimizeCallback {
        void onResult(boolean succeed, String error);
    }

    public static final String TAG = "UtilsProcessService";

    //异步dex优化的超时时间
    public static final int OPTIMIZE_TIMEOUT_MS = 15000;

    /**
     * Intent extra holding the command name; handleCommand ignores intents without it.
     */
    public static final String CMD_KEY = "kw_utils_cmd_key";

    /**
     * The only command handleCommand acts on; any other value is ignored silently.
     */
    public static final String CMD_OPTIMIZE_AND_INSTALL = "cmd_optimize_and_install";
    public static final String INSTALL_DIR_KEY = "install_dir";
    public static final String SOURCE_DIR_KEY = "source_dir";
    public static final String DEX_FILE_KEY = "dex_file";
    /**
     * Boolean extra taken from bit 0 of the optimize policy bits.
     */
    public static final String TRIGGER_DEX_OPT_KEY = "trigger_dex_opt";

    /**
     * Action used both for the broadcast the service sends and for the filter the receiver listens
     * on.
     */
    public static final String ACTION_OPTIMIZE_RESULT = "com.kuaishou.webkit.action.optimize.result";
    public static final String RESULT_SUCCEED_KEY = "succeed";
    public static final String RESULT_ERROR_KEY = "error";

    public static final String UTILS_PROCESS_NAME = "kwv_utils_process";

    /**
     * Guards sCallback and sResultReceiver so registering and delivering cannot interleave.
     */
    public static Object sLock = new Object();
    /**
     * At most one pending callback; a new registration replaces the old one, and delivery clears
     * it.
     */
    public static OptimizeCallback sCallback;
    /**
     * Created and registered on the first registerResultCallback call and reused by later calls.
     */
    public static BroadcastReceiver sResultReceiver;
    /**
     * When set, startOptimizeAndInstall starts this class instead of UtilsProcessService.
     */
    public static Class<?> sServiceClass;

    /**
     * Volatile because the result callback's thread writes it while the worker thread polls it in
     * waitUntilFinished.
     */
    public volatile boolean mFinished;

    public UtilsProcessService() {
        super("SERVICE_NAME");
    }

    /**
     * The argument is only logged; the worker thread is always named UTILS_PROCESS_NAME.
     */
    public UtilsProcessService(String name) {
        super(UTILS_PROCESS_NAME);
        Logger2.d(TAG, "UtilsProcessService name=" + name);
    }

    public static void onOptimizeResult(boolean succeed, String error) {

        deliverResult(succeed, error);
    }

    public static void markFinished(UtilsProcessService aThis) {
        aThis.setFinished();
    }

    /**
     * Delivery is one-shot: the callback is cleared right after it runs, so a repeated broadcast
     * is dropped until the next registration. The callback runs while sLock is held.
     */
    public static void deliverResult(boolean succeed, String error) {
        synchronized (sLock) {

            if (sCallback != null) {
                sCallback.onResult(succeed, error);
                sCallback = null;
            }
        }
    }

    /**
     * Replaces any pending callback, but the receiver is created and registered only on the first
     * call.
     */
    public static void registerResultCallback(Context context, OptimizeCallback callback) {
        synchronized (sLock) {
            sCallback = callback;

            if (sResultReceiver == null) {
                sResultReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        try {
                            boolean succeed = intent.getBooleanExtra(RESULT_SUCCEED_KEY, false);
                            String error = null;
                            // The error is read only for a failure, and a missing or empty one
                            // becomes "utilsProcess unknown".
                            if (!succeed) {
                                error = intent.getStringExtra(RESULT_ERROR_KEY);
                                if (TextUtils.isEmpty(error)) {
                                    error = "utilsProcess unknown";
                                }
                            }
                            Logger2.w(TAG, "onReceive optimize succeed=" + succeed);
                            onOptimizeResult(succeed, error);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                IntentFilter filter = new IntentFilter();
                filter.addAction(ACTION_OPTIMIZE_RESULT);
                context.registerReceiver(sResultReceiver, filter);
            }
        }
    }

    public static void setServiceClass(Class<?> clz) {
        sServiceClass = clz;
    }

    /**
     * Returns true in every case; exceptions are only printed. Example: policy bits 0x3 give 0x3 &
     * 0x01 = 1, so the dex-opt flag is true, while 0x2 gives false.
     */
    public static boolean startOptimizeAndInstall(Context context, String installDir, String sourceDir, String dexFile, OptimizeCallback callback) {
        try {
            KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL)
                    .dotWithEventReport(KsEventFlow.EventType.CORE_START_OPTIMIZE_SERVICE, KsEventFlow.EMPTY_STRING_ARRAY);
            // The callback and receiver are in place before the service starts, so the result
            // broadcast has a listener.
            registerResultCallback(context, callback);
            Class<?> clz = sServiceClass != null ? sServiceClass : UtilsProcessService.class;
            Intent intent = new Intent(context, clz);
            intent.putExtra(CMD_KEY, CMD_OPTIMIZE_AND_INSTALL);
            intent.putExtra(INSTALL_DIR_KEY, installDir);
            intent.putExtra(SOURCE_DIR_KEY, sourceDir);
            intent.putExtra(DEX_FILE_KEY, dexFile);
            int policyBits = InitSettingsImpl.getInstance().getOptimizePolicyBits();
            boolean triggerDexOpt = (policyBits & 0x01) != 0;
            intent.putExtra(TRIGGER_DEX_OPT_KEY, triggerDexOpt);
            context.startService(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * A null intent or an empty command does nothing; exceptions from the command are logged and
     * swallowed.
     */
    public final void handleCommand(Intent intent) {
        if (intent != null) {
            String cmd = intent.getStringExtra(CMD_KEY);
            if (TextUtils.isEmpty(cmd)) {
                Logger2.w(TAG, "doTask empty cmd!");
                return;
            }
            Logger2.d(TAG, "doTask(" + cmd + ")");
            try {
                if (cmd.equals(CMD_OPTIMIZE_AND_INSTALL)) {

                    runDexOptimize(intent);
                }
            } catch (Exception e) {
                Logger2.w(TAG, "doTask exception:" + e.toString());
                e.printStackTrace();
            }
        }
    }

    public final void runDexOptimize(Intent intent) {

        final String installDirPath = intent.getStringExtra(INSTALL_DIR_KEY);
        // Without an install directory it returns before any event or broadcast, so a registered
        // callback receives no result.
        if (TextUtils.isEmpty(installDirPath)) {
            return;
        }

        try {
            KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL)
                    .dotWithEventReport(KsEventFlow.EventType.CORE_OPTIMIZE_BEGIN, KsEventFlow.EMPTY_STRING_ARRAY);
            File installDir = new File(installDirPath);
            CoreLoader.onOptimizeBegin(installDir);

            boolean triggerDexOpt = intent.getBooleanExtra(TRIGGER_DEX_OPT_KEY, false);
            // OAT generation is started before the core check begins.
            if (triggerDexOpt) {
                triggerDexOptimization(intent.getStringExtra(DEX_FILE_KEY));
            }

            final long startTime = System.currentTimeMillis();
            // Reset before the async check so that a true value left by an earlier intent cannot
            // end the wait early.
            mFinished = false;
            InstallUtils.asyncCoreCheck(true, new InstallUtils.ResultCallback() {
                @Override
                public void onResult(InstallResult result) {
                    // The config install runs only after a successful check, and its result
                    // replaces the check's result.
                    if (result.isSuccess()) {
                        result = InstallUtils.installConfig(installDir);
                    }
                    if (result.isSuccess()) {
                        CoreLoader.onOptimizeSucceed(installDir);
                        // Elapsed time is measured from just before the core check was started, so
                        // it covers both the check and the config install.
                        long optimTime = System.currentTimeMillis() - startTime;
                        KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL)
                                .dotWithEventReport(KsEventFlow.EventType.CORE_OPTIMIZE_SUCCEED, new String[]{"time", String.valueOf(optimTime)});
                    } else {
                        KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL)
                                .dotWithEventReport(KsEventFlow.EventType.CORE_OPTIMIZE_FAILED, new String[]{"error", result.getError()});
                    }
                    final Intent resultIntent = new Intent();
                    resultIntent.setAction(ACTION_OPTIMIZE_RESULT);
                    resultIntent.putExtra(RESULT_SUCCEED_KEY, result.isSuccess());
                    // The error extra is omitted when empty; the receiver then reports
                    // "utilsProcess unknown" for a failure.
                    if (!TextUtils.isEmpty(result.getError())) {
                        resultIntent.putExtra(RESULT_ERROR_KEY, result.getError());
                    }
                    Context applicationContext = KsWebViewUtils.getApplicationContext();
                    applicationContext.sendBroadcast(resultIntent);
                    // Releases the worker thread blocked in waitUntilFinished.
                    UtilsProcessService.this.setFinished();
                }
            });

            // Keeps onHandleIntent from returning until the result is broadcast or
            // OPTIMIZE_TIMEOUT_MS passes, since IntentService stops itself once all queued intents
            // are handled.
            waitUntilFinished(OPTIMIZE_TIMEOUT_MS);
        } catch (Exception e) {
            // This path reports the failure event but sends no broadcast, so the caller's callback
            // is not called.
            KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL)
                    .dotWithEventReport(KsEventFlow.EventType.CORE_OPTIMIZE_FAILED, new String[]{"error", e.toString()});
            e.printStackTrace();
        }
        Logger2.d(TAG, "onAsyncDexOptimize finish.");
    }

    public final void setFinished() {
        mFinished = true;
    }

    public final void triggerDexOptimization(String dexFilePath) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//android 10及以后触发oat优化

            final long startTime = System.currentTimeMillis();
            Context context = KsWebViewUtils.getApplicationContext();
            // The listener only reports events; each one carries the time elapsed since this call,
            // except the start event.
            MediaSourceBinder.generateOat(context, dexFilePath, new MediaSourceBinder.OatListener() {
                @Override
                public void onOdexGenerated(String dexPath, String oatPath) {
                    long time = System.currentTimeMillis() - startTime;
                    KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL)
                            .dotWithEventReport(KsEventFlow.EventType.CORE_OAT_ODEX_GEN, new String[]{"odexPath", oatPath, "time", String.valueOf(time)});
                }

                @Override
                public void onVdexGenerated(String dexPath, String vdexPath) {
                    long time = System.currentTimeMillis() - startTime;
                    KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL)
                            .dotWithEventReport(KsEventFlow.EventType.CORE_OAT_VDEX_GEN, new String[]{"vDexPath", vdexPath, "time", String.valueOf(time)});
                }

                @Override
                public void onOatSucceed(String dexPath, String oatPath) {
                    long time = System.currentTimeMillis() - startTime;
                    KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL)
                            .dotWithEventReport(KsEventFlow.EventType.CORE_OAT_SUCCEED, new String[]{"oatPath", oatPath, "time", String.valueOf(time)});
                }

                @Override
                public void onOatStart(String dexPath) {
                    KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL)
                            .dotWithEventReport(KsEventFlow.EventType.CORE_OAT_START, new String[]{"dexPath", dexPath});
                }

                @Override
                public void onOatFailed(String dexPath, Exception e) {
                    JSONObject json = null;
                    try {
                        long time = System.currentTimeMillis() - startTime;
                        json = new JSONObject();
                        json.put("dexPath", dexPath);
                        json.put("time", String.valueOf(time));
                        json.put("exp", e.toString());
                    } catch (Exception e2) {
                        return;
                    } finally {
                        // Running in finally, the failed event is reported even when building the
                        // JSON throws.
                        KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL)
                                .dotWithEventReport(KsEventFlow.EventType.CORE_OAT_FAILED, json);
                    }
                }

                @Override
                public void onOatSkip(String dexPath, String reason) {
                    KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL)
                            .dotWithEventReport(KsEventFlow.EventType.CORE_OAT_SKIP, new String[]{"dexPath", dexPath, "reason", reason});
                }
            });
        }
    }

    /**
     * Checks every 50 ms. A timeout of zero or less waits with no limit. Example: with 15000 ms,
     * the loop ends at the first check after 15000 ms have passed, about 15050 ms at most plus
     * sleep jitter. An interrupted sleep skips the timeout check for that round.
     */
    public final void waitUntilFinished(final long timeout) {
        long startTime = System.currentTimeMillis();
        while (!mFinished) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
                continue;
            }
            if (timeout > 0 && (System.currentTimeMillis() - startTime > timeout)) {
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        Logger2.w(TAG, "onDestroy!");
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Logger2.w(TAG, "onHandleIntent! intent=" + intent);
        //手动更新下打点上下文中的进程名
        KsEventFlow.setProcessName(KsWebViewUtils.getProcessName(KsWebViewUtils.getApplicationContext()));
        // Runs on the IntentService worker thread, one intent at a time.
        handleCommand(intent);
    }

}
