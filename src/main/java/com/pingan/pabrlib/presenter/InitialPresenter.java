/*
 * Prepares a detection session. It gets a token when needed, fetches the server config and reports
 * the outcome through EventManager. getConfig hands back a held config at once, or stores the
 * listener and calls initSDK. initSDK skips the init request when the stored token is valid and
 * goes straight to getServerConfig. Otherwise init() sends the request, stores the returned token
 * on success and then fetches the config. A failed response ends with code "90003". Both success
 * and failure end in finish(). Loading the "face_detect" library in the static block makes the
 * native methods usable.
 */
package com.pingan.pabrlib.presenter;

import android.os.Handler;
import android.os.Looper;

import com.pingan.pabrlib.binder.Binder;
import com.pingan.pabrlib.helper.EventManager;
import com.pingan.pabrlib.helper.ServerModelHelper;
import com.pingan.pabrlib.http.OkCallBack;
import com.pingan.pabrlib.http.TokenManager;
import com.pingan.pabrlib.http.clients.ClientsFactory;
import com.pingan.pabrlib.listener.DetectConfigResultListener;
import com.pingan.pabrlib.model.FaceDetectConfig;
import com.pingan.pabrlib.model.ManualReview;
import com.pingan.pabrlib.model.ModelWrapper;
import com.pingan.pabrlib.model.ServerConfig;
import com.pingan.pabrlib.model.ServerResult;
import com.pingan.pabrlib.presenter.base.LoadingPresenter;
import com.pingan.pabrlib.util.Log;

import okhttp3.Call;

/**
 * 初始化
 */
public class InitialPresenter extends LoadingPresenter<FaceDetectConfig, Void> {

    public static final String TAG = "InitialPresenter";
    /**
     * getInstance always builds the shared instance with false.
     */
    public boolean noneEnv = false;
    public FaceDetectConfig config;
    public ManualReview manualReview;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The okhttp Call of the last init() request; the next request replaces it.
     */
    public Call initRequest;
    /**
     * Shared presenter of the loading dialogs; see {@link #getInstance}.
     */
    public static volatile InitialPresenter instance;
    /**
     * Told once the config fetch that {@link #getConfig(DetectConfigResultListener)} asked for ends.
     */
    public DetectConfigResultListener configListener;
    /**
     * The binder of a long-running step (manual review) that still uses the loading dialog; null
     * when none runs.
     */
    public Binder binder;

    static {
        // Runs when the class loads, before any native method can be called.
        System.loadLibrary("face_detect");
    }

    public InitialPresenter(boolean noneEnv) {
        this.noneEnv = noneEnv;
    }

    /**
     * Double-checked locking; the volatile field makes the built instance visible to other
     * threads.
     */
    public static InitialPresenter getInstance() {
        if (instance == null) {
            synchronized (InitialPresenter.class) {
                if (instance == null) {
                    instance = new InitialPresenter(false);
                }
            }
        }
        return instance;
    }

    /**
     * Hands the config to the listener: at once when it is held already, else after the SDK is
     * initialised and the config fetched.
     */
    public void getConfig(DetectConfigResultListener listener) {
        // A held config short-circuits the fetch; a null listener is then ignored.
        if (config != null) {
            if (listener != null) {
                listener.onResult(config);
            }
            return;
        }
        // Only one listener is kept: a second call made while config is still null replaces the
        // first listener and starts initSDK again.
        configListener = listener;
        initSDK();
    }

    public Binder getBinder() {
        return binder;
    }

    public void setBinder(Binder binder) {
        this.binder = binder;
    }

    /**
     * Drops the fetched config and review so that the next start fetches them again.
     */
    public void clearDetectResult() {
        config = null;
        manualReview = null;
    }

    @Override
    public native void load();

    /**
     * Sends the init request and keeps its Call. Success stores the token and moves to
     * getServerConfig; failure handling in onFail is native.
     */
    public final void init() {
        initRequest = ClientsFactory.getBusinessClients().init(
                new OkCallBack<ModelWrapper<ServerResult>>() {
                    @Override
                    public void onSuccess(ModelWrapper<ServerResult> result) {
                        // The event name template is passed with the whole result.
                        EventManager.getInstance().onSeverResultEvent("FaceRecInit%s", result);
                        if (ServerModelHelper.isSuccess(result)) {
                            // The token is stored before getServerConfig runs, so a later initSDK
                            // can take the valid-token path.
                            TokenManager.getInstance().setToken(result.model.token);
                            getServerConfig();
                        } else {
                            // Clears config and reports the init failure with code "90003" before
                            // the warning is logged.
                            initFailed("90003");
                            Log.w(TAG, result.msg);
                        }
                    }

                    @Override
                    public native void onFail(String msg);
                });
    }

    public final native void getServerConfig();

    public final native void resolveConfig(ServerConfig config);

    public final void initSDK() {
        // A valid token skips the init request entirely.
        if (TokenManager.getInstance().isTokenValidate()) {
            EventManager.getInstance().onEvent("TokenValidate", "本地token有效");
            getServerConfig();
        } else {
            init();
        }
    }

    public final void initSuccess() {
        EventManager.getInstance().onInitSuccess();
        finish();
    }

    public final native void handleConfigError(ServerConfig config);

    /**
     * Unlike the two-argument form, this one also clears config, so the next getConfig fetches it
     * again.
     */
    public final void initFailed(String code) {
        this.config = null;
        EventManager.getInstance().onInitFailed(code);
        finish();
    }

    /**
     * Keeps any held config; it only reports the failure and finishes.
     */
    public final void initFailed(String code, String error) {
        EventManager.getInstance().onInitFailed(code, error);
        finish();
    }

    public final native void finish();

    public native void onDestroy();

    public native FaceDetectConfig getConfig();

    public native boolean getFinish();

    public native ManualReview getManualReview();

}
