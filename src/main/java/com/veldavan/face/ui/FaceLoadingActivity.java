/*
 * Runs the loading screen that starts a verification session. After the first onPostResume it
 * checks the device, builds and sends the session-initialisation request, and validates the
 * returned protocol and optional voice ("wish") configuration. It then shows a guide web page or
 * goes straight to the permission request. Network callbacks, the guide page and the permission
 * result all arrive as numbered messages on uiHandler, which latches two flags (authorization
 * done, permissions done) and calls startNextFlow only when both have finished. startNextFlow
 * registers an IFlowCheck for chaining later flows, opens the first flow and finishes the
 * activity. Most failures go through sendErrorCode (message 903), so handleErrorCode can show a
 * dialog before finishWithResult records the code.
 */
package com.veldavan.face.ui;

import resources.LayoutResources;
import resources.ResourceIds;
import resources.StringResources;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import baseverify.NetCallback;
import baseverify.ServiceLocator;

import com.alibaba.fastjson.JSON;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.veldavan.face.api.IDTFragment;
import com.veldavan.face.api.IDTLoadingFragment;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.AndroidDocConfig;
import com.veldavan.face.config.NavigatePage;
import com.veldavan.face.config.Protocol;
import com.veldavan.face.config.ProtocolContent;
import com.veldavan.face.config.Upload;
import com.veldavan.face.config.WishConfig;
import com.veldavan.face.log.RecordLevel;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.ui.toyger.FaceLoadingFragment;
import com.veldavan.face.ui.widget.ToygerWebView;
import com.veldavan.face.utils.EnvCheck;
import com.veldavan.face.verify.IFlowCheck;
import com.veldavan.face.verify.IOcrResultCallback;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import helpers.ContentJson;
import helpers.ConfigHelper;
import helpers.PermissionHelper;
import helpers.ProguardNames;
import helpers.StringHelper;
import helpers.SuitableChecker;

import core.Companion;
import core.MvvmComponentFragment;

import flags.AuthFlags;
import views.ViewHelper;
import api.ApiClient;

/**
 * Depends on inherited members that are not declared here, among them checkAndRequestPermissions,
 * genUnGrantedToygerPermissions, getBizExtras and resetLanguage, and overrides the
 * needAudioPermission, needCameraPermission and onRequestPermissionsEnd hooks that its superclass
 * declares.
 */
public class FaceLoadingActivity extends FaceBaseActivity {
    public static final String TAG = "FaceLoadingActivity";
    /**
     * Only createAuthWebView assigns this, and only when a guide page is about to be shown, so it
     * stays null in sessions with no guide page; every use here checks for null first.
     */
    public ToygerWebView mAuthWebView;
    /**
     * Assigned once in onCreate by getLoadingFragment; when it is null, initSdkFlow ends at once
     * with DEFAULT_ERROR and closeActivity reports USER_BACK without a dialog.
     */
    public IDTLoadingFragment mLoadingFragment;
    /**
     * onPostResume runs on every resume, so this flag makes initSdkFlow run only once for each
     * activity instance.
     */
    public boolean hasInit = false;

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that builds the
     * activity, which is the main thread; handleMessage returns false, so the Handler's own
     * handleMessage still runs after the callback.
     */
    public Handler uiHandler = new Handler(new Handler.Callback() {
        // Only message 916 sets authDone and authSuccess, and only message 909 sets
        // permissionDone; none of them is ever reset, so a repeated 909 or 916 runs tryProceed
        // again with the values already latched.
        private boolean authDone = false;
        private boolean permissionDone = false;
        private boolean authSuccess = false;

        // Goes on only once both the authorization check and the permission request are done
        private void tryProceed() {
            // A permission grant that arrives before authorization has answered only swaps the
            // guide web view for the loading view; for example, 909 first gives
            // permissionDone=true and authDone=false, so the flow shows loading and waits for 916.
            if (!authDone) {
                if (permissionDone) {
                    if (mAuthWebView != null) {
                        mAuthWebView.setVisibility(View.GONE);
                    }

                    if (mLoadingFragment != null) {
                        mLoadingFragment.showLoadingView();
                    }
                }
            } else {
                // Authorization has answered but permissions have not, so nothing happens until
                // the 909 message calls this method again.
                if (!permissionDone) {
                    return;
                }

                // With both flags set, arg1 of message 916 decides the outcome; for example, a
                // fetchAuthorization error sends arg1=1, which makes authSuccess false, and
                // AUTH_FAILED is routed back through message 903.
                if (authSuccess) {
                    startNextFlow();
                } else {
                    sendErrorCode(MvvmComponentFragment.AUTH_FAILED);
                }
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // error code to report
                case 903:
                    // obj is the String that sendErrorCode stored; handleErrorCode turns a null or
                    // empty value into DEFAULT_ERROR.
                    handleErrorCode((String) msg.obj);
                    break;
                // guide page accepted
                case 905: {
                    // A plain accept turns suitable type "2" back into "0", while message 915 sets
                    // "1"; guideAuthAccept reads this value to decide whether to log the click as
                    // suitable.
                    if (TextUtils.equals(Companion.instance().getSuitableType(), "2")) {
                        Companion.instance().setSuitableType("0");
                    }
                    guideAuthAccept();
                    // Permissions are requested only after the guide is accepted; when they are
                    // already held, checkAndRequestPermissions posts 909 itself.
                    checkAndRequestPermissions();
                    break;
                }
                // guide page closed
                case 906:
                    // Type 0 makes a confirmed exit report GUIDE_PAGE_CLOSE; the close button
                    // (type 1) and system back (type 2) report USER_BACK.
                    closeActivity(0);
                    break;
                // guide page log
                case 907:
                    // obj is cast to String, so whoever sends 907 must put the action text there.
                    String action = (String) msg.obj;
                    logGuidEvent(action);
                    break;
                // load the local guide page
                case 908:
                    // Shows the local guide page, creating the web view first when there is none.
                    showLocalGuide();
                    break;
                // permissions granted
                case 909:
                    // Posted by checkAndRequestPermissions when all permissions are already held,
                    // and by onRequestPermissionsEnd when no permission is left ungranted.
                    permissionDone = true;
                    tryProceed();
                    break;
                // guide page accepted in suitable mode
                case 915: {
                    // Marks the session as suitable mode before the same accept-and-request steps
                    // that message 905 runs.
                    Companion.instance().setSuitableType("1");
                    guideAuthAccept();
                    checkAndRequestPermissions();
                    break;
                }
                // authorization check finished, arg1 == 0 means success
                case 916:
                    // arg1 == 0 is the only value counted as success; checkAuthorization sends 0
                    // by default and sets 1 only in its fetch error callback.
                    authDone = true;
                    authSuccess = msg.arg1 == 0;
                    tryProceed();
                    break;
                // guide page navigation changed
                case 920: {
                    // The back icon and button are shown only while the guide web view has history
                    // to go back to; checkAuthShow gives uiHandler to the web view through
                    // setHandler.
                    if (mAuthWebView != null) {
                        if (mAuthWebView.canGoBack()) {
                            ViewHelper.setBackButtons(View.VISIBLE, findViewById(ResourceIds.dtf_icon_back),
                                    findViewById(ResourceIds.dtf_btn_back));
                        } else {
                            ViewHelper.setBackButtons(View.INVISIBLE, findViewById(ResourceIds.dtf_icon_back),
                                    findViewById(ResourceIds.dtf_btn_back));
                        }
                    }
                    break;
                }
                // guide page load progress
                case 921: {
                    // arg1 is a percentage: 100 hides the bar, and any other value shows a hidden
                    // bar and sets its level, so 40 makes a gone bar visible at 40.
                    int progress = msg.arg1;
                    ProgressBar progressBar = (ProgressBar) findViewById(ResourceIds.layout_url_bar_progress);
                    if (progressBar != null) {
                        if (progress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            if (progressBar.getVisibility() == View.GONE) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            progressBar.setProgress(progress);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resetLanguage(true);

        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "lifeCycle", "FaceLoadingActivity", "onCreate");

        SgomInfoManager.updateSgomInfo(-940345500, null);
        setContentView(
                LayoutResources.zoloz_layout_loading_page);


        // The fragment is attached in onCreate so that mLoadingFragment is already set when
        // onPostResume starts initSdkFlow; onUILoadSuccess is called straight after attaching.
        mLoadingFragment = getLoadingFragment();
        if (mLoadingFragment != null) {
            mLoadingFragment.onUILoadSuccess();
        }
    }

    /**
     * Attaches the loading fragment class set in Companion, or FaceLoadingFragment when none is
     * set, into dtf_fragment_content. Returns null and logs an error when the container is
     * missing, attaching fails, or the fragment does not implement IDTLoadingFragment.
     */
    public final IDTLoadingFragment getLoadingFragment() {
        FrameLayout container = (FrameLayout) findViewById(ResourceIds.dtf_fragment_content);
        if (container != null) {
            int id = container.getId();
            Class customLoadingClass = Companion.instance().getLoadingFragmentClass();
            if (customLoadingClass == null) {
                customLoadingClass = FaceLoadingFragment.class;
            }

            Fragment loadingFragment = attachFragment(id, customLoadingClass);

            if (loadingFragment instanceof IDTLoadingFragment) {
                return (IDTLoadingFragment) loadingFragment;
            }
        }

        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "customLoadingFragmentException", "errMsg",
                "IDTLoadingFragment is null");
        return null;
    }

    /**
     * The tag is the activity's simple class name, a colon and the container id. A fragment that
     * the FragmentManager restored after re-creation is therefore found and attached again, and no
     * second instance is added.
     */
    public final Fragment attachFragment(int viewId, Class<?> clazz) {
        Fragment fragment = null;
        try {
            String fragmentTag = this.getClass().getSimpleName()
                    + ":" + viewId;
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            fragment = fm.findFragmentByTag(fragmentTag);
            if (fragment != null) {
                // A restored fragment with no arguments gets the current intent's business extras.
                // One that already has arguments has the extras merged in with putAll, so a key
                // that appears in both takes the intent's value.
                if (fragment.getArguments() == null) {
                    try {
                        Bundle bundle = getBizExtras(getIntent());
                        fragment.setArguments(bundle);
                    } catch (Exception e) {
                        RecordService.getInstance().recordException(e);
                    }
                } else {
                    fragment.getArguments().putAll(getBizExtras(getIntent()));
                }
                ft.attach(fragment);
            } else {
                // Needs a public no-argument constructor; if construction throws, the outer catch
                // logs the exception and null is returned.
                fragment = (Fragment) clazz.newInstance();
                Bundle bundle = getBizExtras(getIntent());
                fragment.setArguments(bundle);
                ft.replace(viewId, fragment, fragmentTag);
            }
            // Commits even after the activity state has been saved, at the cost of losing the
            // change on restore; the transaction is scheduled, not run at once.
            ft.commitAllowingStateLoss();
        } catch (Exception exception) {
            RecordService.getInstance().recordException(exception);
        }

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "lifeCircle", "FaceLoadingActivity", "onStart");
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Marks the flag before calling initSdkFlow, so a resume that happens during
        // initialisation cannot start the flow a second time.
        if (!hasInit) {
            hasInit = true;
            initSdkFlow();
        }
    }

    /**
     * Sets the fragment's close callback, checks the device, then builds the init request whose
     * callbacks validate and store the protocol. On success those callbacks start authorization
     * and move on to the storage check or the guide page.
     */
    public final void initSdkFlow() {
        if (mLoadingFragment == null) {
            finishWithResult(MvvmComponentFragment.DEFAULT_ERROR);
            return;
        }
        // The fragment's close action goes through the exit dialog as type 1, and its back action
        // walks the guide web view history when a web view exists.
        mLoadingFragment.setCloseCallBack(new IDTFragment.ICloseCallBack() {

            @Override
            public void onClose() {
                closeActivity(1);
            }

            @Override
            public void onBack() {
                if (mAuthWebView != null) {
                    mAuthWebView.goBack();
                }
            }
        });

        // Only the low-OS and no-front-camera results send an error code; any other failed check
        // is just logged before returning.
        EnvCheck.EnvErrorType errorType = EnvCheck.check();
        if (EnvCheck.EnvErrorType.ENV_SUCCESS != errorType) {
            if (EnvCheck.EnvErrorType.ENV_ERROR_LOW_OS == errorType) {
                sendErrorCode(MvvmComponentFragment.LOW_OS_VERSION);
            } else if (EnvCheck.EnvErrorType.ENV_ERROR_NO_FRONT_CAMERA == errorType) {
                sendErrorCode(MvvmComponentFragment.NO_FRONT_CAMERA);
            }

            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "enviromentCheck", "result", "false");
            return;
        }
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "enviromentCheck", "result", "success");

        // Without a zimId the activity finishes without recording a result, and no request is
        // made.
        final String zimId = Companion.instance().getZimId();
        if (zimId == null) {
            finish();
            return;
        }

        String metaInfo = "";
        Intent intent = getIntent();
        // The toyger_meta_info extra, when present, is logged and passed to initNet together with
        // the zimId.
        if (intent != null && intent.hasExtra("toyger_meta_info")) {
            metaInfo = intent.getStringExtra("toyger_meta_info");
        }

        if (mLoadingFragment != null) {
            mLoadingFragment.showLoadingView();
        }
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "startNetInit", "zimId", zimId,
                "meta", metaInfo);
        // initNet returns the request parameter map; the request itself goes out at the end of
        // this method through ApiClient.request, using the APICallback that the map holds under
        // "callback".
        final Map<String, Object> params = ServiceLocator.initNet(zimId, metaInfo, new NetCallback() {
            @Override
            public void onSuccess(String clientConfig, String extParam, String wishConfigJson) {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "netInitRes", "netSuccess", "true");
                try {
                    // clientConfig is parsed as Protocol JSON, then its content and extParam are
                    // expanded; any exception on the way, a null protocol included, lands in the
                    // catch below and reports PROTOCOL_ERROR.
                    Protocol protocol = JSON.parseObject(clientConfig, Protocol.class);
                    protocol.parse(protocol.content);
                    protocol.parseExtParams(extParam);
                    boolean isProtocolValid = protocol.isValid();
                    if (!isProtocolValid) {
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "netInitRes",
                                "parseResult", "false", "protocol", clientConfig);
                        sendErrorCode(MvvmComponentFragment.PROTOCOL_ERROR);
                        return;
                    }
                    // The content must hold at least one of the client config and the document
                    // config; either one alone passes.
                    if (protocol.protocolContent == null || (protocol.protocolContent.androidClientConfig == null && protocol.protocolContent.docConfig == null)) {
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "protocolContent",
                                "protocolContent", "null", "protocol", clientConfig);
                        sendErrorCode(MvvmComponentFragment.PROTOCOL_ERROR);
                        return;
                    }
                    // A missing wish config skips these checks and later leads straight to
                    // checkAuthShow. A present one needs a non-empty wishContent list, non-empty
                    // content in every item, a recognizeType among the four modes listed, and an
                    // androidvoicecfg in the protocol. A null content list throws and ends in the
                    // catch with the same error.
                    WishConfig wishConfig = JSON.parseObject(wishConfigJson, WishConfig.class);
                    if (wishConfig != null) {
                        List<WishConfig.WishContent> wishContents = wishConfig.wishContent;
                        if (wishContents == null || wishContents.size() == 0) {
                            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                                    "protocolContent", "protocolContent",
                                    "wishContent null", "protocol",
                                    clientConfig);
                            sendErrorCode(MvvmComponentFragment.PROTOCOL_ERROR);
                            return;
                        } else {
                            for (int i = 0; i < wishContents.size(); i++) {
                                if (wishContents.get(i) == null || wishContents.get(i).content.size() == 0) {
                                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "protocolContent",
                                            "protocolContent",
                                            "wishContent item null", "protocol",
                                            clientConfig);
                                    sendErrorCode(MvvmComponentFragment.PROTOCOL_ERROR);
                                    return;
                                }
                                WishConfig.WishContent content = wishContents.get(i);
                                // For example, recognizeType "qaMode" passes, while null or any
                                // string not listed fails the whole configuration.
                                if (!"readMode".equals(content.recognizeType) &&
                                        !"qaMode".equals(content.recognizeType) &&
                                        !"codeMode".equals(content.recognizeType) &&
                                        !"registerMode".equals(content.recognizeType)) {
                                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "protocolContent",
                                            "protocolContent",
                                            "wishContent invalid type", "protocol",
                                            clientConfig);
                                    sendErrorCode(MvvmComponentFragment.PROTOCOL_ERROR);
                                    return;
                                }
                            }
                            if (protocol.protocolContent.androidvoicecfg == null) {
                                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "protocolContent",
                                        "protocolContent",
                                        "wishContent voice null", "protocol",
                                        clientConfig);
                                sendErrorCode(MvvmComponentFragment.PROTOCOL_ERROR);
                                return;
                            }
                        }
                    }
                    // Both are stored before checkProguard and checkAuthorization, which read
                    // their settings through Companion.
                    Companion.instance().setWishConfig(wishConfig);
                    Companion.instance().setProtocol(protocol);
                    // checkProguard has already finished the activity with Z1038 when it returns
                    // true, so nothing else may run.
                    if (checkProguard()) {
                        return;
                    }

                    // Authorization starts here, alongside the guide page and permission steps
                    // below; its result comes back later as message 916.
                    checkAuthorization();

                    AndroidClientConfig ancc = Companion.instance().getClientConfig();
                    ConfigHelper.applyConfig(ancc);

                    // The whole client config is logged only when uploadProtocol is exactly 1, and
                    // the log environment is set up only when a collection config exists.
                    if (ancc != null && ancc.getColl() != null) {
                        Integer protocolType = ancc.getColl().uploadProtocol;
                        if (protocolType != null && protocolType == 1) {
                            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "netInitRes", "protocol",
                                    clientConfig);
                        }

                        Upload photinusConfig = ancc.getPhotinusCfg();
                        if (photinusConfig != null) {
                            // Encryption is turned on unless encryptionDegrade is set; the
                            // chameleon frame flag is copied over as it is and logged as "1" or
                            // "0".
                            Companion.instance().setEncryptionEnabled(!photinusConfig.encryptionDegrade);
                            Companion.instance().setChameleonEnabled(photinusConfig.chameleonFrameEnable);
                            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "Chameleon", "whiteBalance", photinusConfig.chameleonFrameEnable ? "1" : "0");
                        }
                        initLogEnv2();
                    }
                    StringHelper.applyLanguage(FaceLoadingActivity.this);
                    SgomInfoManager.updateSgomInfo(2030369949, null);
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "netInitRes",
                            "parseResult", "true");
                    // With a wish config, API level 18 gets LOW_OS_VERSION, 20 gets Z1029, and 21
                    // or higher goes on to the storage check, which itself ends in checkAuthShow.
                    // Without a wish config the guide check runs at once.
                    if (wishConfig != null) {
                        if (Build.VERSION.SDK_INT < 19) {
                            sendErrorCode(MvvmComponentFragment.LOW_OS_VERSION);
                        } else if (Build.VERSION.SDK_INT < 21) {
                            sendErrorCode("Z1029");
                        } else {
                            FaceLoadingActivity.this.checkPhoneStorageFree();
                        }
                    } else {
                        checkAuthShow();
                    }
                } catch (Exception e) {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "netInitRes",
                            "parseSuccess", "false", "protocol",
                            clientConfig, "msg", Log.getStackTraceString(e));
                    sendErrorCode(MvvmComponentFragment.PROTOCOL_ERROR);
                }
            }

            @Override
            public void onError(String error, final String id) {
                // The network error string is passed on unchanged as the result code;
                // String.valueOf keeps the log call working when it is null.
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "netInitRes", "netSuccess", "false",
                        "code", String.valueOf(error), "msg", id);
                sendErrorCode(error);
            }

            @Override
            public void onServerError(String error, String id) {
                // 服务端错误
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "netInitRes", "status",
                        error, "msg", id);
                // The server's status string becomes the error code as it is, in the same way as
                // network errors.
                sendErrorCode(error);
            }
        });

        // The device token is added only when it is not empty, after initNet has built the map and
        // before it is sent.
        String deviceToken = Companion.instance().getDeviceToken();
        if (!TextUtils.isEmpty(deviceToken)) {
            params.put("deviceToken", deviceToken);
        }

        ApiClient.getInstance().request(params, (APICallback) params.get("callback"));
    }

    /**
     * Joins the strings from the ProguardNames getters into one text; any non-empty result counts
     * as an issue, so it is logged as classNotFoundException, the activity finishes with Z1038,
     * and the method returns true.
     */
    public final boolean checkProguard() {
        boolean hasIssue = false;
        String classNotFound = "";
        if (Companion.instance().isOcrEnabled()) {
            classNotFound += ProguardNames.getCoreNames();
        }

        // Extra names are collected for an audio config only when the OCR step added nothing.
        if (TextUtils.isEmpty(classNotFound)) {
            if (Companion.instance().getAudioConfig() != null) {
                classNotFound += ProguardNames.getExtraNames();
            }
        }

        // Exactly one more group is always added: the OCR names in NFC mode and the UI names
        // otherwise.
        if (Companion.instance().isNfcMode()) {
            classNotFound += ProguardNames.getOcrNames();
        } else {
            classNotFound += ProguardNames.getUiNames();
        }

        if (!TextUtils.isEmpty(classNotFound)) {
            hasIssue = true;
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                    "proguardCheck", "classNotFoundException", classNotFound);
            finishWithResult("Z1038");
        }
        return hasIssue;
    }

    /**
     * Copies only the screen-orientation and comeFrom extras, leaving out null or empty ones; a
     * new map is built on each call, so each flow gets its own copy.
     */
    public final Map<String, Object> getIntentParams() {
        Intent intent = getIntent();
        Map<String, Object> extParams = new HashMap<>();
        if (intent != null) {
            String screenOrientation = intent.getStringExtra("ext_params_key_screen_orientation");

            if (!TextUtils.isEmpty(screenOrientation)) {
                extParams.put("ext_params_key_screen_orientation", screenOrientation);
            }

            String comeFrom = intent.getStringExtra("comeFrom");
            if (!TextUtils.isEmpty(comeFrom)) {
                extParams.put("comeFrom", comeFrom);
            }
        }

        return extParams;
    }

    /**
     * When the content reports a next protocol, the type of the current protocol picks the
     * document flow or the client flow and true is returned. An unknown type sends PROTOCOL_ERROR
     * and returns true before finish(). With no next protocol the method still calls finish() but
     * returns false, so the caller goes on to open the single flow.
     */
    public boolean checkMultiProtocol(Context context) {
        boolean flowOpened;

        ProtocolContent content = Companion.instance().getProtocolContent();
        boolean nextReady = content != null && content.hasNextProtocol();

        if (nextReady) {
            Object nextProtocol = content.getCurrentProtocol();
            flowOpened = true;

            if (nextProtocol instanceof AndroidDocConfig) {
                ServiceLocator.openDocFlow(context, getIntentParams());
            } else if (nextProtocol instanceof AndroidClientConfig) {
                ServiceLocator.openClientFlow(context, getIntentParams());
            } else {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                        "checkMultiProtocol", "protocol", ContentJson.toJsonString(content));
                sendErrorCode(MvvmComponentFragment.PROTOCOL_ERROR);
                return true;
            }
        } else {
            flowOpened = false;
        }

        finish();
        return flowOpened;
    }

    /**
     * finish() only schedules destruction, so recordResult still runs while the activity exists;
     * the result reaches Companion with no extra data.
     */
    public final void finishWithResult(final String code) {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "LoadingActivityFinish", "status", "exit");
        finish();
        Companion.instance().recordResult(code, null);
    }

    /**
     * Registers the chaining IFlowCheck, then either hands off to a multi-protocol flow or opens
     * the NFC, OCR or client flow itself, and ends by finishing this activity.
     */
    public final void startNextFlow() {
        Companion.instance().setFlowCheck(new IFlowCheck() {
            @Override
            public boolean gotoNextFlow(Context context, String result, String app,
                                        Map<String, Object> config) {
                // Returns false when there is no content or no next protocol. It returns the
                // opener's result for a document, NFC or client protocol. It returns true after
                // recording PROTOCOL_ERROR when the next protocol has an unknown type, or when
                // hasNext is true but no next object comes back.
                boolean found = false;
                ProtocolContent content = Companion.instance().getProtocolContent();

                if (content != null) {
                    boolean hasNext = content.hasNextProtocol();
                    Object nextProtocol = content.getNextProtocol();
                    String currentProtocol = content.getCurrentProtocolName();

                    if (nextProtocol != null) {
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                                "nextFlowRight", "name", currentProtocol, "code", result);
                        // A document protocol opens the NFC flow in NFC mode and the document flow
                        // otherwise; in both cases the config map is passed through unchanged.
                        if (nextProtocol instanceof AndroidDocConfig) {
                            if (Companion.instance().isNfcMode()) {
                                return ServiceLocator.openNfcFlow(context, config);
                            } else {
                                return ServiceLocator.openDocFlow(context, config);
                            }
                        } else if (nextProtocol instanceof AndroidClientConfig) {
                            return ServiceLocator.openClientFlow(context, config);
                        } else {
                            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                                    "nextFlowError", "name", currentProtocol, "code", result);
                            Companion.instance().recordResult(MvvmComponentFragment.PROTOCOL_ERROR, result);
                        }
                    } else if (hasNext) {
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                                "nextFlowError", "name", currentProtocol, "code", result);
                        Companion.instance().recordResult(MvvmComponentFragment.PROTOCOL_ERROR, result);
                    } else {
                        return found;
                    }
                    found = true;
                }
                return found;
            }

            @Override
            public String getCurrentFlow() {
                ProtocolContent content = Companion.instance().getProtocolContent();
                if (content != null) {
                    return content.getCurrentProtocolName();
                }

                return null;
            }
        });

        // A true result means another flow was opened or an error was already sent, so this
        // activity must not open a flow of its own.
        if (checkMultiProtocol(this)) {
            return;
        }
        // Set only when both reflective OCR calls return without throwing; when it stays false,
        // the client flow is opened as the fallback.
        boolean ocrSuccess = false;
        if (Companion.instance().isNfcMode()) {
            // NFC mode needs the system NFC feature; without it Z3003 is sent and no flow is
            // opened.
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
                sendErrorCode("Z3003");
                return;
            } else {
                ServiceLocator.openNfcFlow(this, getIntentParams());
            }
        } else {
            // Both native libraries must load before the client or OCR flow is opened; on failure
            // the error is posted and finish() is called at once.
            if (!facadeLibCheck()) {
                sendErrorCode(MvvmComponentFragment.LIBRARY_LOAD_FAILED);
                finish();
                return;
            }

            if (Companion.instance().isOcrEnabled()) {
                final Map<String, Object> config = getIntentParams();
                try {
                    // The OCR facade is looked up by name, so this class builds and runs without
                    // it; any Throwable from the lookup, the method lookup or either call is
                    // logged, and the client flow is used.
                    Class<?> cls = Class.forName("com.veldavan.face.ocr.verify.DTFOcrFacade");

                    // Both are static methods, called with a null receiver; the OCR result
                    // callback is passed in before startOcr runs.
                    Method method = cls.getDeclaredMethod("updateOcrCallback", IOcrResultCallback.class);
                    method.setAccessible(true);
                    method.invoke(null, Companion.instance().getOcrCallback());

                    method = cls.getDeclaredMethod("startOcr", Context.class, Map.class);
                    method.setAccessible(true);
                    method.invoke(null, this, config);
                    ocrSuccess = true;

                } catch (Throwable throwable) {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR,
                            "ocrError", "status", Log.getStackTraceString(throwable));
                }
            }

            if (!ocrSuccess) {
                ServiceLocator.openClientFlow(this, getIntentParams());
            }
        }

        // Every path that reaches this line has already asked for the next flow, so the loading
        // activity always closes here.
        finish();
    }

    /**
     * 判断外挂OCR对象是否可用
     */
    public final boolean isOcrAvailable() {
        // Class.forName also initializes the class, so a static initializer that fails makes OCR
        // count as unavailable too.
        if (Companion.instance().isOcrEnabled()) {
            try {
                Class.forName("com.veldavan.face.ocr.verify.DTFOcrFacade");
                return true;
            } catch (Throwable throwable) {
                return false;
            }
        }
        return false;
    }

    /**
     * 录音权限检查： 若用户配置提交录音，则需要录音权限
     */
    @Override
    public boolean needAudioPermission() {
        return Companion.instance().getAudioConfig() != null;
    }

    /**
     * 相机权限检查：
     * 如果是NFC流程，不需要相机权限
     * 如果是OCR流程，若成功启用了外挂OCR则不需要相机权限
     */
    @Override
    public boolean needCameraPermission() {
        if (Companion.instance().isNfcMode()) {
            return false;
        }

        // Only checks that the facade class loads; startOcr may still fail later, and that case
        // falls back to the client flow.
        return !isOcrAvailable();
    }

    @Override
    public void onRequestPermissionsEnd(List<String> permissions) {
        // A non-empty list is treated as a denial, and only its first entry decides the code:
        // RECORD_AUDIO first gives AUDIO_PERMISSION_DENIED, anything else gives PERMISSION_DENIED.
        // A null or empty list counts as all granted and posts 909.
        if (permissions != null && permissions.size() > 0) {
            if ("android.permission.RECORD_AUDIO".equals(permissions.get(0))) {
                sendErrorCode(MvvmComponentFragment.AUDIO_PERMISSION_DENIED);
            } else {
                sendErrorCode(MvvmComponentFragment.PERMISSION_DENIED);
            }
        } else {
            uiHandler.sendEmptyMessage(909);
        }
    }

    /**
     * History is cleared before destroy; after this the field still points at the destroyed view.
     */
    public final void destroyAuthWebView() {
        if (mAuthWebView != null) {
            mAuthWebView.clearHistory();
            mAuthWebView.destroy();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before super.onDestroy, while the activity still exists.
        destroyAuthWebView();

        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "lifeCycle",
                "FaceLoadingActivity", "onDestroy");
        super.onDestroy();
    }

    /**
     * Posts instead of handling the code directly, so the dialog and finish steps run on the
     * handler's main-thread looper whichever thread calls this.
     */
    public void sendErrorCode(String error) {
        Message message = Message.obtain();
        message.what = 903;
        message.obj = error;
        uiHandler.sendMessage(message);
    }

    /**
     * When error dialogs are enabled, a matched code shows a dialog and the activity finishes only
     * on OK, since cancel does nothing. An unmatched code, or disabled dialogs, finishes at once.
     */
    public final void handleErrorCode(String errorCode) {
        if (TextUtils.isEmpty(errorCode)) {
            errorCode = MvvmComponentFragment.DEFAULT_ERROR;
        }
        if (Companion.instance().isErrorDialogEnabled()) {
            // The effectively final copy is needed because errorCode is reassigned above and the
            // anonymous callback captures it.
            final String code = errorCode;
            if (!showErrorMsgBox(errorCode, new IDTLoadingFragment.IMessageBoxCB() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onOK() {
                    finishWithResult(code);
                }
            })) {
                finishWithResult(errorCode);
            }
        } else {
            finishWithResult(errorCode);
        }
    }

    /**
     * Compares codes case-insensitively in five groups (network and protocol, device support,
     * Z1029, permission, Z1034) and returns true when it shows a dialog. Any other code returns
     * false. Needs mLoadingFragment to be non-null and errorCode to be non-null.
     */
    public boolean showErrorMsgBox(String errorCode, IDTLoadingFragment.IMessageBoxCB cb) {
        if (errorCode.equalsIgnoreCase(MvvmComponentFragment.PROTOCOL_ERROR) ||
                errorCode.equalsIgnoreCase(MvvmComponentFragment.NETWORK_ERROR) ||
                errorCode.equalsIgnoreCase(MvvmComponentFragment.NETWORK_REQUEST_FAILED) ||
                errorCode.equalsIgnoreCase(MvvmComponentFragment.NETWORK_RESPONSE_FAILED) ||
                errorCode.equalsIgnoreCase(MvvmComponentFragment.AUTH_FAILED)) {
            mLoadingFragment.showMessageBox(StringHelper.getDialogString(
                    StringResources.network_failed_title,
                    "dialogNetworkFailedTitle"), StringHelper.getDialogString(
                    StringResources.network_failed_message,
                    "dialogNetworkFailedMsg"), StringHelper.getDialogString(
                    StringResources.confirm, "dialogNetworkFailedConfirm"), null, errorCode,
                    cb);
            return true;
        } else if (errorCode.equalsIgnoreCase(MvvmComponentFragment.DEVICE_NOT_SUPPORTED) ||
                errorCode.equalsIgnoreCase(MvvmComponentFragment.CAMERA_NOT_SUPPORTED) ||
                errorCode.equalsIgnoreCase(MvvmComponentFragment.NO_FRONT_CAMERA) ||
                errorCode.equalsIgnoreCase(MvvmComponentFragment.LOW_OS_VERSION) ||
                errorCode.equalsIgnoreCase(MvvmComponentFragment.SYSTEM_NOT_SUPPORTED)) {
            // LOW_OS_VERSION in a session with an audio config uses the wish system-failure text;
            // the other support codes use the dialog support-failure text.
            if (Companion.instance().getAudioConfig() != null &&
                    errorCode.equalsIgnoreCase(MvvmComponentFragment.LOW_OS_VERSION)) {
                mLoadingFragment.showMessageBox(StringHelper.getWishString(
                        StringResources.system_failed_title,
                        "wishSysFailedTitle"), StringHelper.getWishString(
                        StringResources.system_failed_message,
                        "wishSysFailedMsg"), StringHelper.getWishString(
                        StringResources.confirm, "oKTip"), null, errorCode, cb);
            } else {
                mLoadingFragment.showMessageBox(StringHelper.getDialogString(
                        StringResources.support_failed_title,
                        "dialogSupportFailedTitle"), StringHelper.getDialogString(
                        StringResources.support_failed_message,
                        "dialogSupportFailedMsg"), StringHelper.getDialogString(
                        StringResources.confirm, "dialogSupportFailedConfirm"), null, errorCode, cb);
            }
            return true;
        } else if (errorCode.equalsIgnoreCase("Z1029")) {
            mLoadingFragment.showMessageBox(StringHelper.getWishString(
                    StringResources.system_failed_title,
                    "wishSysNotSupport"), StringHelper.getWishString(
                    StringResources.system_version_not_support,
                    "wishSysVersionNotSupport"), StringHelper.getWishString(
                    StringResources.confirm, "oKTip"), null, errorCode, cb);
            return true;
        } else if (errorCode.equalsIgnoreCase(MvvmComponentFragment.PERMISSION_DENIED) ||
                errorCode.equalsIgnoreCase(MvvmComponentFragment.AUDIO_PERMISSION_DENIED)) {
            // Both permission codes share one dialog, with wish text when an audio config exists
            // and dialog text otherwise.
            if (Companion.instance().getAudioConfig() != null) {
                mLoadingFragment.showMessageBox(StringHelper.getWishString(
                        StringResources.failed_title,
                        "wishFailedTitle"), StringHelper.getWishString(
                        StringResources.permission_failed_message,
                        "wishPermFailedMsg"), StringHelper.getWishString(
                        StringResources.confirm, "oKTip"), null, errorCode, cb);
            } else {
                mLoadingFragment.showMessageBox(StringHelper.getDialogString(
                        StringResources.permission_failed_title,
                        "dialogPermissionFailedTitle"), StringHelper.getDialogString(
                        StringResources.permission_failed_message,
                        "dialogPermissionFailedMsg"), StringHelper.getDialogString(
                        StringResources.confirm, "dialogPermissionFailedConfirm"), null, errorCode, cb);
            }
            return true;
        } else if (errorCode.equalsIgnoreCase("Z1034")) {
            mLoadingFragment.showMessageBox(StringHelper.getWishString(
                    StringResources.failed_title,
                    "wishFailedTitle"), StringHelper.getWishString(
                    StringResources.memory_failed_message,
                    "wishMemFailedMsg"), StringHelper.getWishString(
                    StringResources.exit,
                    "msgBoxExit"), null, errorCode, cb);
            return true;
        }

        return false;
    }

    /**
     * Loads c++_shared, then toyger; UnsatisfiedLinkError is an Error, so Throwable is caught and
     * logged, and false is returned.
     */
    public static boolean facadeLibCheck() {
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("toyger");
            return true;
        } catch (Throwable t) {
            RecordService.getInstance().recordException(t);
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // The system back key first steps back through the guide page history, and the exit dialog
        // (type 2) appears only when there is nothing to go back to.
        if (onAuthViewBack()) {
            return;
        }
        closeActivity(2);
    }

    public boolean onAuthViewBack() {
        if (mAuthWebView != null) {
            // 电子协议页面优先处理系统返回键
            if (mAuthWebView.canGoBack()) {
                mAuthWebView.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * type is 0 for guide close, 1 for the fragment's close action and 2 for system back. Without
     * a loading fragment USER_BACK is sent at once with no dialog. Otherwise an exit dialog is
     * shown, with wish text when an audio config exists, a message with no title when exitAsk is
     * set, and dialog text otherwise.
     */
    public void closeActivity(int type) {
        int hasWish = Companion.instance().getAudioConfig() != null ? 1 : 0;
        boolean exitAsk = Companion.instance().isExitAsk();
        if (mLoadingFragment == null) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", "type",
                    "homeBack", "msg", "mLoadingFragment is null");
            sendErrorCode(MvvmComponentFragment.USER_BACK);
        } else {
            String title = null;
            String message;
            if (hasWish != 0) {
                title = StringHelper.getWishString(StringResources.wish_exit_title,
                        "wishExitAsk");
                message = StringHelper.getWishString(StringResources.wish_exit_message,
                        "wishExitMsgAsk");
            } else if (exitAsk) {
                message = StringHelper.getWishString(StringResources.exit_title, "exitAsk");
            } else {
                title = StringHelper.getDialogString(StringResources.exit_title,
                        "dialogExitTitle");
                message = StringHelper.getDialogString(StringResources.exit_message,
                        "dialogExitMsg");
            }

            String ok = hasWish != 0 ? StringHelper.getWishString(
                    StringResources.wish_exit_confirm,
                    "msgBoxExit") : StringHelper.getDialogString(
                    StringResources.confirm, "dialogExitConfirm");
            String cancel = hasWish != 0 ? StringHelper.getWishString(
                    StringResources.wish_exit_cancel,
                    "wishExitAsk") : StringHelper.getDialogString(
                    StringResources.cancel, "dialogExitCancel");

            // USER_BACK is passed as the dialog's code; only OK sends an error code, while cancel
            // leaves the session where it was.
            mLoadingFragment.showMessageBox(title, message, ok, cancel,
                    MvvmComponentFragment.USER_BACK, new IDTLoadingFragment.IMessageBoxCB() {
                        @Override
                        public void onOK() {
                            // Only type 0 reports GUIDE_PAGE_CLOSE; types 1 and 2 both report
                            // USER_BACK and differ only in the logged type.
                            if (type == 0) {
                                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", "type",
                                        "guidPageClose");
                                sendErrorCode(MvvmComponentFragment.GUIDE_PAGE_CLOSE);
                            } else if (type == 2) {
                                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", "type",
                                        "homeBack");
                                sendErrorCode(MvvmComponentFragment.USER_BACK);
                            } else {
                                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", "type", "uiBack");
                                sendErrorCode(MvvmComponentFragment.USER_BACK);
                            }
                        }

                        @Override
                        public void onCancel() {
                            // ignore
                        }
                    });
        }
    }


    public void checkAuthShow() {
        // Called from the network success callback and from checkPhoneStorageFree, so when it is
        // not on the main thread it posts itself to uiHandler, which runs on the main looper,
        // before touching any views.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            uiHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            checkAuthShow();
                        }
                    });
            return;
        }
        // Stays "0" unless the suitable map has a suitableType key and SuitableChecker finds the
        // device not suitable. For example, a value of "2" in the config then becomes the
        // session's type.
        String suitableType = "0";
        boolean showedAuthPage = false;
        AndroidClientConfig ancc = Companion.instance().getClientConfig();
        if (ancc != null) {
            if (ancc.suitable != null) {
                if (ancc.suitable.containsKey("suitableType") && !SuitableChecker.isSuitable(
                        this)) {
                    suitableType = ancc.suitable.get("suitableType");
                }
                Companion.instance().setSuitableType(suitableType);
                if (!TextUtils.equals(suitableType, "0")) {
                    // For any type other than "0", the map is turned into JSON text and parsed
                    // back with every voiceUrl replaced by dtf and every voiceSig by sigdtf; the
                    // replacement acts on values as well as keys.
                    ancc.suitable = JSON.parseObject(
                            JSON.toJSON(ancc.suitable).toString().replace("voiceUrl", "dtf").replace("voiceSig", "sigdtf"), HashMap.class);
                }
            }

            NavigatePage navigatePage = Companion.instance().getNavigatePage();
            // The page is shown when the agreement is enabled, when rare-character input is
            // needed, or both, and only if a URL is configured.
            if (navigatePage != null
                    && (navigatePage.isEnable() || navigatePage.isNeedRareCharUi())) {
                String url = navigatePage.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // A false result means the web view could not be built and createAuthWebView
                    // has already gone on with permissions or finished the activity.
                    if (!createAuthWebView()) {
                        return;
                    }

                    if (mLoadingFragment != null) {
                        FrameLayout authContainer = mLoadingFragment.getAuthorizationViewContainer();

                        if (authContainer != null && mAuthWebView != null) {
                            // The web view may already sit in this container from
                            // createAuthWebView, and addView throws for a child that already has a
                            // parent, so the container is emptied first.
                            authContainer.removeAllViews();
                            authContainer.addView(mAuthWebView);
                            mLoadingFragment.showAuthorizationView();
                            mLoadingFragment.hideLoadingView();
                        } else {
                            mLoadingFragment.hideAuthorizationView();
                            mLoadingFragment.showLoadingView();
                        }

                    }
                    if (mAuthWebView != null) {
                        if (navigatePage.isNeedRareCharUi()) {
                            AuthFlags.rareCharEnabled = true;
                        }
                        mAuthWebView.setHandler(uiHandler);
                        // The page gets suitableType, the language, a fixed version, a
                        // rareCharacter YES or NO flag, and hideAgreement, which is the inverse of
                        // isEnable; so a page shown only for rare characters hides the agreement.
                        final Uri.Builder uri = Uri.parse(url).buildUpon();
                        uri.appendQueryParameter("suitableType", suitableType);
                        uri.appendQueryParameter("lan", StringHelper.getLanguage());
                        uri.appendQueryParameter("version", "2.3.11.1");
                        uri.appendQueryParameter("rareCharacter", navigatePage.isNeedRareCharUi() ? "YES" : "NO");
                        uri.appendQueryParameter("hideAgreement", navigatePage.isEnable() ? "NO" : "YES");
                        final String toLoadUrl = uri.toString();
                        mAuthWebView.loadUrl(toLoadUrl);
                        mAuthWebView.setVisibility(View.VISIBLE);
                        showedAuthPage = true;
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "initToygerUI", "startGuid",
                                String.valueOf(navigatePage.isEnable()), "url", toLoadUrl);
                    }
                }
            }
        }

        // With no guide page shown, permissions are requested directly, and suitable type "2" goes
        // back to "0" just as an accepted guide would do.
        if (!showedAuthPage) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "initToygerUI", "startGuid",
                    "false");
            checkAndRequestPermissions();
            if (TextUtils.equals("2", suitableType)) {
                Companion.instance().setSuitableType("0");
            }
        }
    }

    /**
     * One prepared 916 message with arg1=0 is sent exactly once on each path. NFC mode or an
     * existing authorization permission succeeds at once. A held storage permission also succeeds.
     * Otherwise the authorization URL is fetched, and only its error callback sets arg1 to 1.
     */
    public final void checkAuthorization() {
        final Message message = Message.obtain();
        message.arg1 = 0;
        message.what = 916;

        if (Companion.instance().isNfcMode() ||
                PermissionHelper.hasAuthPermission(this)) {
            uiHandler.sendMessage(message);
            return;
        }

        if (ConfigHelper.needsAuthorization(Companion.instance().getClientConfig())) {
            // Requests the permission when the client config calls for authorization; the request
            // is not waited for, and the checks below run straight away.
            PermissionHelper.requestPermission(this);
        }

        if (PermissionHelper.hasStoragePermission(this)) {
            uiHandler.sendMessage(message);
            return;
        }
        PermissionHelper.fetchAuthorization(this, ConfigHelper.getAuthUrl(
                Companion.instance().getClientConfig()), false,
                new APICallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        uiHandler.sendMessage(message);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg, String protocol) {
                        message.arg1 = 1;
                        uiHandler.sendMessage(message);
                    }
                });
    }

    /**
     * Returns false only when building or attaching the web view throws. On success it switches
     * the fragment to the authorization view. When a web view already exists it switches back to
     * the loading view, and checkAuthShow then shows the authorization view again.
     */
    public final boolean createAuthWebView() {
        if (mLoadingFragment != null && mAuthWebView == null) {
            FrameLayout authContainer = mLoadingFragment.getAuthorizationViewContainer();

            try {
                mAuthWebView = new ToygerWebView(this, null);
                if (authContainer != null) {
                    authContainer.addView(mAuthWebView);
                    if (AuthFlags.rareCharEnabled) {
                        mAuthWebView.resumeTimers();
                    }
                }
            } catch (Exception exception) {
                AndroidClientConfig ancc = Companion.instance().getClientConfig();
                // When the config puts the environment first, a web view failure is treated like
                // an accepted guide and permissions are requested; otherwise the activity finishes
                // with WEBVIEW_INIT_ERROR.
                boolean noAbort = ConfigHelper.isEnvPriorityEnabled(ancc);
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR,
                        "initAuthWebviewError",
                        "errMsg",
                        Log.getStackTraceString(exception),
                        "ENABLE_ENV_PRIORITY",
                        ancc != null && ancc.clientExtParamStr != null ? ancc.clientExtParamStr : "");
                if (noAbort) {
                    guideAuthAccept();
                    if (mLoadingFragment != null) {
                        mLoadingFragment.hideLoadingView();
                    }

                    checkAndRequestPermissions();

                } else {
                    finishWithResult(MvvmComponentFragment.WEBVIEW_INIT_ERROR);
                }
                return false;
            }
            mLoadingFragment.showAuthorizationView();
            mLoadingFragment.hideLoadingView();
        } else {
            mLoadingFragment.hideAuthorizationView();
            mLoadingFragment.showLoadingView();
        }
        return true;
    }

    public void showLocalGuide() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "guidPage", "action", "load local page");
        // Builds the web view on demand, but if that fails the field can stay null, and then
        // nothing is loaded.
        if (mAuthWebView == null) {
            createAuthWebView();
        }
        if (mAuthWebView != null) {
            String loadingUrl = mAuthWebView.getUrl();
            // Loads the local guide only over a page that already has a URL different from it, so
            // a new web view with no URL loaded yet is left as it is.
            if (!TextUtils.isEmpty(loadingUrl) && !loadingUrl.equals(
                    getString(StringResources.local_guide_url))) {
                mAuthWebView.setVisibility(View.VISIBLE);
                mAuthWebView.loadUrl(
                        getString(StringResources.local_guide_url));

            }
        }
    }

    @Override
    public boolean checkAndRequestPermissions() {
        // A true result from the superclass means every needed permission is already held, so 909
        // is posted here; otherwise nothing is posted from this method.
        boolean hasPermission = super.checkAndRequestPermissions();
        if (hasPermission) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "androidPermssion",
                    "status", "permissions already granted, enter sdk", "android_sdk", String.valueOf(
                            Build.VERSION.SDK_INT));
            uiHandler.sendEmptyMessage(909);
        }
        return hasPermission;
    }

    public void guideAuthAccept() {
        if (mAuthWebView != null) {
            // The guide page is hidden only when some permissions still have to be requested; when
            // none are left, it stays visible.
            if (genUnGrantedToygerPermissions().size() > 0) {
                mAuthWebView.setVisibility(View.GONE);
            }
        }
        if (TextUtils.equals(Companion.instance().getSuitableType(), "1")) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "guidPage", "action", "click auth", "suitable", "true");
        } else {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "guidPage", "action", "click auth");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In rare-character mode WebView timers are resumed on every resume, and resumeTimers acts
        // on all WebViews in the process.
        if (AuthFlags.rareCharEnabled && mAuthWebView != null) {
            mAuthWebView.resumeTimers();
        }
    }

    public final void initLogEnv2() {
        try {
            // The file-log flag is set before initLogEnv, which reads it; any Throwable is logged
            // so that a failed log setup does not stop initialisation.
            RecordService.NEED_FILE_LOG = ConfigHelper.isFileLogEnabled(Companion.instance().getClientConfig());
            RecordService.getInstance().initLogEnv();
        } catch (Throwable t) {
            RecordService.getInstance().recordException(t);
        }
    }

    public void checkPhoneStorageFree() {
        // Free space is counted in whole megabytes using integer division; before API level 18, or
        // when StatFs throws, the value stays at 100 and passes. For example, 99.9 MB free comes
        // out as 99, which is below 100 and sends Z1034.
        long availableMb = 100;
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                File path = Environment.getDataDirectory();
                StatFs statFs = new StatFs(path.getPath());
                availableMb = statFs.getAvailableBytes() / 1024 / 1024;
            } catch (Throwable e) {
                availableMb = 100;
            }
        }
        if (availableMb < 100) {
            sendErrorCode("Z1034");
        } else {
            checkAuthShow();
        }
    }

    public final void logGuidEvent(String str) {
        // The guide page's own text is logged as it was received, under the guid_log key.
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                "guidPageLog", "guid_log", str);
    }

}
