/*
 * Runs a camera QR scan screen that decodes codes from the live preview or from an image picked in
 * the album. It then returns the text to the caller, sends it to a remote router, or passes it
 * through an ordered chain of link resolvers. onCreate reads a remote switch and, only when it is
 * on, the sourceFrom and isForOtherScenario query parameters; then initViews binds the views and
 * init lays out and wires the scanner, so init must run after initViews. The cameraReady flag, set
 * once camera permission is held, gates initScanner, onResume and the native-library load on a
 * worker thread. Live hits and album decodes both end in handleQRCode, and scan failures and
 * clipboard fallbacks show a mask overlay whose tap restarts scanning. Many methods open with a
 * PatchProxy hook that, when it reports the call handled, returns early or returns the hook's
 * value instead.
 */
package com.kuaishou.biz_home.qr;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.kuaishou.biz_home.R;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.core.file.FileManager;
import com.kuaishou.merchant.core.util.PermissionUtils;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.kbar.core.QRCodeView;
import com.kwai.sdk.kbar.qrdetection.DecodeRet;
import com.kwai.sdk.kbar.zxing.ZXingView;
import com.velbeno.gifshow.album.AlbumActivity;
import com.velbeno.gifshow.album.AlbumActivityOption;
import com.velbeno.gifshow.album.AlbumFragmentOption;
import com.velbeno.gifshow.album.AlbumLimitOption;
import com.velbeno.gifshow.album.AlbumOptions;
import com.velbeno.gifshow.album.AlbumUiOption;
import com.velbeno.gifshow.album.util.AlbumConstants;
import com.velbeno.gifshow.models.QMedia;
import com.velbeno.utility.TextUtils;

import common.ActivityHelper;
import app.uiutil.CollectionUtils2;
import common.IntentUtils2;
import common.ScreenUtils;

import app.config2.SwitchConfigManagerImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import link.ApiLinkResolver;
import link.DefaultLinkResolver;
import merchant.link.H5LinkResolver;
import merchant.link.LinkResolver;
import merchant.link.SchemeLinkResolver;

import app.log3.ShopCodebaseLog;

import page.ScanPage;

import permission.PermissionRequester;

import app.qrcode2.QrDecoder;

import app.registry.ProviderRegistry;

import app.debug2.QrSoInstaller;

import app.util.FileUtils2;
import app.util.UrlRouter;

public class ZXingActivity extends BaseFragmentActivity implements ScanPage {

    public static final String TAG = "ZXingActivity";

    /**
     * Set from the isForOtherScenario query parameter, only when enableQrRequest is on; with
     * enableQrRequest it selects the remote-router path in handleQRCode.
     */
    public Boolean isForOtherScenario = false;

    /**
     * Lower bound in pixels for the scan box's top offset, so the box never sits closer than this
     * to the top of the screen on short displays.
     */
    public static final int MIN_TOP_OFFSET = 150;

    public PercentRelativeLayout maskLayout;
    public TextView maskTextView, tipView, titleView, scanHintView;
    public CheckBox flashCheckBox;
    public ImageView albumButton;
    public ZXingView zxingView;

    public View scanTipLayout;

    /**
     * Ordered resolver chain built in init; handleQRCode stops at the first resolver whose resolve
     * returns true.
     */
    public List<LinkResolver> resolvers;

    /**
     * Main-thread handler used for the delayed scanner start and for delivering album decode
     * results; onDestroy clears its queue.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True once camera permission is held; initScanner and onResume start the camera only when it
     * is set.
     */
    public boolean cameraReady = false;
    /**
     * Worker thread that loads the native QR library when it is not yet loaded; interrupted and
     * dropped in onDestroy.
     */
    public Thread scanThread;
    /**
     * Created lazily on the first successful scan and released in onDestroy.
     */
    public SoundPool soundPool;

    /**
     * Stays empty unless parseIntentParams runs, and can become null if the URI carries no
     * sourceFrom parameter; passed to the router and to MerchantResultHandler.
     */
    public String sourceFrom = "";
    public static final String SOURCE_FROM_KEY = "sourceFrom";
    /**
     * Remote switch read in onCreate; it controls both the query-parameter parsing and the router
     * branch of handleQRCode.
     */
    public Boolean enableQrRequest = false;

    public static final String IS_FOR_OTHER_SCENARIO_KEY = "isForOtherScenario";


    /**
     * Int extra; when it equals CALLBACK_INDEX, handleQRCode returns the scanned text to the
     * caller instead of resolving it.
     */
    public static final String NEED_CALLBACK = "need_callback";

    /** The scan action that scanner callers send, and the extra that they read the code from. */
    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    public static final String SCAN_RESULT = "SCAN_RESULT";


    @Override
    public String getPageName() {
        return "ZxingActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hook runs before super.onCreate, so a handled call skips the whole setup, including
        // setContentView.
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ZXingActivity.class, "2")) {
            return;
        }
        super.onCreate(savedInstanceState);
        enableQrRequest = SwitchConfigManagerImpl.getInstance().getBooleanValue("merchant_b_enable_qrcode_request", false);

        // Parsing is gated so that, with the switch off, sourceFrom stays empty and
        // isForOtherScenario stays false, and the router branch can never be chosen.
        if(enableQrRequest){
            parseIntentParams();
        }

        setContentView(R.layout.activity_zxing);
        initViews();
        init();
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "14")) {
            return;
        }
        // Interrupting the loader thread does not undo a load already in progress;
        // startSpotIfAlive checks isDestroyed for the case where the load finishes after this
        // point.
        if (scanThread != null) {
            scanThread.interrupt();
            scanThread = null;
        }
        if (soundPool != null) {
            soundPool.release();
        }
        // Drops any pending initScanner post, so a delayed start cannot touch the camera after the
        // view has been destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        zxingView.onDestroy();
        super.onDestroy();
    }

    public final void parseIntentParams() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "3")) {
            return;
        }
        try {
            Intent intent = getIntent();
            Uri uri = intent.getData();
            // Launches without a data URI keep the defaults; any exception while reading the
            // parameters is logged and the defaults are kept as well.
            if (uri != null) {
                sourceFrom = uri.getQueryParameter(SOURCE_FROM_KEY);
                isForOtherScenario = uri.getBooleanQueryParameter(IS_FOR_OTHER_SCENARIO_KEY, false);
            }
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, e.getMessage(), e);
        }
    }


    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "25")) {
            return;
        }
        super.onPause();
        // Camera and decoding stop on every pause; onResume restarts them when cameraReady is set.
        zxingView.stopCamera();
        zxingView.stopSpot();
    }

    public final void init() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "5")) {
            return;
        }
        // 初始取值
        float top = (float) 0.4;
        // Places the scan box centre near 40% of the screen height, less 20dp. Example: a 2000px
        // screen, a 600px box and 20dp = 60px give 800 - 300 - 60 = 440.
        int rawTopOffset = (int) (ScreenUtils.getScreenHeight(getApplicationContext()) * top) - zxingView.getScanBoxView().getRectHeight() / 2 - ScreenUtils.dpToPx(getApplicationContext(), 20);
        // On short screens the raw value can go negative, e.g. 800px high: 320 - 300 - 60 = -40,
        // which is clamped to 150.
        int topOffset = Math.max(rawTopOffset, MIN_TOP_OFFSET);
        // The tip layout aligns with the box top, and the hint sits 13dp below the box bottom;
        // with the 440px example at density 3 that is 440 + 600 + 39 = 1079px.
        zxingView.getScanBoxView().setTopOffset(topOffset);
        ((ViewGroup.MarginLayoutParams) scanTipLayout.getLayoutParams()).topMargin =
                zxingView.getScanBoxView().getTopOffset();
        ((ViewGroup.MarginLayoutParams) scanHintView.getLayoutParams()).topMargin =
                zxingView.getScanBoxView().getTopOffset() +
                        zxingView.getScanBoxView().getRectHeight() +
                        ScreenUtils.dpToPx(getApplicationContext(), 13);

        // Sets cameraReady and copies the model files when permission is already held, so the
        // getModelPath call below finds them. The resolver list built next is tried in order, with
        // MerchantResultHandler second to last and a plain ClipboardCopier last.
        requestPermission();

        // 初始化链接解析器
        resolvers = Arrays.asList(
                new QrCodeResolver(this),
                new DefaultLinkResolver(),
                new SchemeLinkResolver(this),
                new ApiLinkResolver(this),
                new H5LinkResolver(this),

                new MerchantResultHandler(this, enableQrRequest, sourceFrom, new MerchantResultHandler.ResultCallback() {
                    @Override
                    public void onSuccess(String actionType, String actionValue) {
                        // This callback belongs to MerchantResultHandler and is not part of the
                        // QRCodeView delegate.
                        if (PatchProxy.applyVoidTwoRefs(actionType, actionValue, this, getClass(), "1")) {
                            return;
                        }
                        // Only an empty or missing action type falls back to copying the value and
                        // showing the default mask; any other action type does nothing here.
                        if (actionType == null || actionType.isEmpty()) {
                            new ClipboardCopier(this::showDefaultMask).resolve(false, actionValue);
                        }
                    }

                    @Override
                    public void onError(Throwable error, String actionValue) {
                        if (PatchProxy.applyVoidTwoRefs(error, actionValue, this, getClass(), "2")) {
                            return;
                        }
                        // Any handler error copies the raw value and shows the same default mask
                        // text that onSuccess uses.
                        new ClipboardCopier(this::showMaskError).resolve(false, actionValue);
                    }


                    private void showDefaultMask(boolean success, String result) {
                        showMask(getResources().getString(R.string.default_mask), false);
                    }

                    private void showMaskError(boolean success, String result) {
                        showMask(getResources().getString(R.string.default_mask), false);
                    }
                }),
                new ClipboardCopier(this::showDefaultMask)
        );

        // getModelPath copies the bundled models first if the model file is missing, so initModel
        // receives a path under the app root directory.
        zxingView.initModel(getModelPath());
        zxingView.setDelegate(new QRCodeView.Delegate() {
             // Dark surroundings show the flash toggle only on devices that report a camera flash;
             // bright ones hide it and detach its listener.
             @Override
             public void onAmbientBrightnessChanged(boolean isDark) {
                 if (PatchProxy.isSupport(getClass())
                         && PatchProxy.applyVoidOneRefs(isDark, this, getClass(), "4")) {
                     return;
                 }
                 if (isDark) {
                    showFlashToggle();
                } else {
                    hideFlashToggle();
                }
             }

             @Override
             public void onScanResults(DecodeRet[] decodeRets) {
                 if (PatchProxy.applyVoidOneRefs(decodeRets, this, getClass(), "2")) {
                     return;
                 }
                 // Only the first decode is used when the frame holds several codes; a null or
                 // empty array is ignored.
                 if (null != decodeRets && decodeRets.length > 0) {
                     onScanSuccess(decodeRets[0].getUrl());
                 }
             }

             @Override
             public void onScanFailed() {
                 if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                     return;
                 }
                 // A null message makes showMask show the loading text at the smaller size, since
                 // again is true.
                 showMask(null, true);
             }

             @Override
             public void onScanSuccess(String result) {
                 if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "1")) {
                     return;
                 }
                 // Decoding stops before the sound and the handling, so the same code is not
                 // reported again while the result is processed.
                 zxingView.stopSpot();
                 vibrateAndRing();
                 handleQRCode(result);
             }
        });
        // The scanner start is delayed 500ms through mainHandler and still requires cameraReady
        // when it runs.
        scheduleInit();

        ActivityHelper.setupTopContainer(this, findViewById(R.id.top_container), false);
        albumButton.setOnClickListener(this::onAlbumClicked);
    }

    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "4")) {
            return;
        }
        maskTextView = findViewById(R.id.mask_text);
        tipView = findViewById(R.id.mask_tip_view);
        titleView = findViewById(R.id.title_view);
        scanHintView = findViewById(R.id.scan_hint_view);
        scanTipLayout = findViewById(R.id.scan_tip_layout);
        flashCheckBox = findViewById(R.id.flash_checkbox);
        maskLayout = findViewById(R.id.mask_layout);
        zxingView = findViewById(R.id.zxing_view);
        albumButton = findViewById(R.id.album_btn);

        findViewById(R.id.back_btn).setOnClickListener(v -> onBackClicked());
        // Tapping the mask hides it and schedules the scanner to start again.
        maskLayout.setOnClickListener(v -> hideMask());
    }
    /**
     * Value of the NEED_CALLBACK extra that selects the return-to-caller path.
     */
    public static final int CALLBACK_INDEX = 1;

    public final void onBackClicked() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "26")) {
            return;
        }
        finish();
    }

    public static void startZxingActivity() {
        if (PatchProxy.applyVoid(null, null, ZXingActivity.class, "1")) {
            return;
        }
        // Prefers the foreground activity and falls back to the application context when none is
        // current.
        Context context = App.Companion.getInstance().getCurrentActivity();
        if (context == null) {
            context = App.Companion.getInstance().getAppContext();
        }
        Intent intent = new Intent(context, ZXingActivity.class);
        // The platform requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
        // non-Activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public final void requestPermission() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "17")) {
            return;
        }
        // Below API 23 with permission missing, neither branch runs, so cameraReady stays false
        // and the camera is never started by this screen.
        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            cameraReady = true;
            copyModelFiles();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequester.request(
                    this,
                    this::requestCameraPermission,
                    ZXingActivity::onCameraDenied,
                    Manifest.permission.CAMERA
            );
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 1;

    private void requestCameraPermission() {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    public static void onCameraDenied() {

    }

    @Override
    public void invokeDefaultOnBackPressed() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (PatchProxy.isSupport(ZXingActivity.class)
                && PatchProxy.applyVoidThreeRefs(requestCode, permissions, grantResults, this, ZXingActivity.class, "24")) {
            return;
        }
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty results array, as when the request is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ShopCodebaseLog.debug("PermissionActivity", "request permission success");
                copyModelFiles();
                cameraReady = true;
                // On grant, this screen relaunches itself with the same intent and finishes;
                // FLAG_ACTIVITY_FORWARD_RESULT makes the new instance's result go to this screen's
                // caller, so callback-mode scans still return their text.
                Intent restart = new Intent(getIntent());
                restart.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(restart);
                finish();
            } else {
                ShopCodebaseLog.debug("PermissionActivity", "request permission fail");
                ToastUtils.show(getResources().getText(R.string.permission_denial));
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "10")) {
            return;
        }
        super.onResume();
        // On the first resume after onCreate with permission held, this starts the camera and
        // initScanner starts it again after the 500ms delay.
        if (cameraReady) {
            startSpot();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.isSupport(ZXingActivity.class)
                && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, ZXingActivity.class, "27")) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when both the request code and the result code equal 1; other results are
        // passed to super only.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

    private void onFlashCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setFlashOn(isChecked);
    }

    public final void setFlashOn(boolean isChecked) {
        if (PatchProxy.isSupport(ZXingActivity.class) && PatchProxy.applyVoidOneRefs(isChecked, this, ZXingActivity.class, "22")) {
            return;
        }
        // Drives the torch through the scan view; the toggle is wired only by showFlashToggle.
        if (isChecked) {
            zxingView.openFlashlight();
        } else {
            zxingView.closeFlashlight();
        }
    }

    public final void copyModelFiles() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "18")) {
            return;
        }
        // Builds <root>/mmu_model; the presence of its qrcode_model file is the only check that
        // the copy already happened.
        String mmuModelPath = String.valueOf(FileManager.getInstance().getRootDir()) + File.separator + "mmu_model";
        File qrcodeModel = new File(mmuModelPath + File.separator + "qrcode_model");
        if (qrcodeModel.exists()) {
            ShopCodebaseLog.debug("ZXing", "model file has already copyed!");
        } else {
            // 拷贝模型文件
            FileUtils2.copyAssetsToDir(this, "models", mmuModelPath);
        }
    }

    public final void hideFlashToggle() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "21")) {
            return;
        }
        flashCheckBox.setVisibility(View.GONE);
        // The listener is detached with the hide, so state changes on the hidden checkbox no
        // longer switch the torch.
        flashCheckBox.setOnCheckedChangeListener(null);
    }

    public static boolean hasFlashFeature(Context context) {
        // Returns the hook's value whenever it is not the PatchProxyResult.class sentinel;
        // otherwise it checks the system features.
        Object apply = PatchProxy.applyOneRefs(context, null, ZXingActivity.class, "23");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
        // Returns true on the first FEATURE_CAMERA_FLASH entry, and false if the device lists
        // none.
        for (FeatureInfo item : features) {
            if (PackageManager.FEATURE_CAMERA_FLASH.equals(item.name)) {
                return true;
            }
        }
        return false;
    }

    public final void showFlashToggle() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "20")) {
            return;
        }
        if (hasFlashFeature(getApplicationContext())) {
            flashCheckBox.setVisibility(View.VISIBLE);
            flashCheckBox.setOnCheckedChangeListener(this::onFlashCheckedChanged);
        }
    }

    /**
     * 隐藏掩层并进行初始化
     */
    public void hideMask() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "16")) {
            return;
        }
        maskLayout.setVisibility(View.GONE);
        // Hiding alone does not resume decoding, so the 500ms scanner start is scheduled again
        // here.
        scheduleInit();
    }


    public void handleQRCode(String text) {
        if (PatchProxy.applyVoidOneRefs(text, this, ZXingActivity.class, "15")) {
            return;
        }
        ShopCodebaseLog.debug("QRCode", text);
        ShopCodebaseLog.info(TAG, "handleQRCode:扫码成功" + App.Companion.getInstance().getDebugInfo());
        int needCallBack = 0;
        // Any exception while reading the extras is logged and the default 0 is kept, which
        // selects the non-callback paths.
        try {
            needCallBack = getIntent().getIntExtra(NEED_CALLBACK, 0);
        } catch (Exception e) {
            ShopCodebaseLog.error("QRCode", "", e);
        }
        // Callback mode, and a scan asked for by the scan action, return the raw text under
        // "qrcode" (and the scan action's SCAN_RESULT) with RESULT_OK and end the page. No
        // resolver runs.
        if (needCallBack == CALLBACK_INDEX || ACTION_SCAN.equals(getIntent().getAction())) {
            ShopCodebaseLog.debug(TAG + ": ", "scan type: need callback of qrcodeResult " + " qrcodeResult: " + text);
            Intent data = new Intent();
            data.putExtra("qrcode", text);
            data.putExtra(SCAN_RESULT, text);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (isForOtherScenario && enableQrRequest) {
            ((ScanRouterManager) ProviderRegistry.getProvider(765396841))
                    .requestRouter(sourceFrom, text)
                    .subscribe(ZXingActivity::routeScanResult, e -> onRouteError(text, e));

        } else {
            // Each resolver gets the raw text in list order; if none returns true, nothing further
            // happens for this scan.
            for (LinkResolver resolver : resolvers) {
                if (resolver.resolve(false, text)) {
                    ShopCodebaseLog.debug("QRCode", "handleResolver" + resolver.toString());
                    break;
                }
            }
        }
    }

    public static void routeScanResult(ScanResult scanResult) throws Exception {
        // Opens whatever action value the router returned.
        UrlRouter.openUrl(scanResult.getActionValue());
    }

    private void onRouteError(String text, Throwable e) throws Exception {
        // Keeps the scanned text for the user by copying it, then logs the error.
        new ClipboardCopier(this::showMaskError).resolve(false, text);
        ShopCodebaseLog.error(TAG, e.getMessage(), e);
    }


    private void showMaskError(boolean success, String result) {
        showMask(getResources().getString(R.string.default_mask), false);
    }

    private void showDefaultMask(boolean success, String result) {
        showMask(getResources().getString(R.string.default_mask), false);
    }

    /**
     * 显示扫码掩层
     *
     * @param msg   String
     * @param again boolean
     */
    public void showMask(String msg, final boolean again) {
        if (PatchProxy.isSupport(ZXingActivity.class)
                && PatchProxy.applyVoidTwoRefs(msg, again, this, ZXingActivity.class, "19")) {
            return;
        }

        // The size is reset on each call, so a smaller size left by an earlier again call does not
        // carry over.
        maskTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.k_text_size_1));
        // An empty or null message shows the loading text, which cannot be selected; a real
        // message is selectable so the user can copy it.
        if (TextUtils.isEmpty(msg)) {
            maskTextView.setTextIsSelectable(false);
            maskTextView.setText(R.string.kbar_scan_loading);
        } else {
            maskTextView.setTextIsSelectable(true);
            maskTextView.setText(msg);
        }
        // Retry masks, as shown by onScanFailed, use the smaller k_text_size_0 size.
        if (again) {
            maskTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.k_text_size_0));
        }
        maskLayout.setVisibility(View.VISIBLE);
    }

    public final void scheduleInit() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "11")) {
            return;
        }
        mainHandler.postDelayed(this::initScanner, 500);
    }

    /**
     * 相机就绪时开始扫码，SO未加载时先加载
     */
    private void initScanner() {
        // Without permission the scan view stays in its initial visibility and nothing starts.
        if (!cameraReady) {
            return;
        }
        zxingView.setVisibility(View.VISIBLE);
        QrSoInstaller installer = QrSoInstaller.INSTANCE;
        ShopCodebaseLog.debug("QRSoDownloadImpl: ", "ZXing isloadd: " + installer.isLoaded2());
        // If the native library is already loaded, scanning starts on this main-thread call;
        // otherwise a worker thread loads it first.
        if (installer.isLoaded2()) {
            startSpot();
        } else {
            // 加载SO
            scanThread = new Thread(this::installZxingModel);
            scanThread.start();
        }
    }

    public void startSpot() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "12")) {
            return;
        }
        try {
            // The camera must be open before decoding starts; a failure in either step is logged
            // and leaves scanning off.
            zxingView.startCamera();
            zxingView.startSpot();
        } catch (Exception e) {
            ShopCodebaseLog.error("Zxing", "startSpotError", e);
        }
    }

    private void installZxingModel() {
        try {
            // Blocks this worker thread until the library is loaded; any Throwable, including link
            // errors, is logged and scanning is not started.
            QrSoInstaller.INSTANCE.requireLoadSync();
            runOnUiThread(this::startSpotIfAlive);
        } catch (Throwable error) {
            ShopCodebaseLog.error("Zxing", "InstallThread 异常", error);
        }
    }

    private void startSpotIfAlive() {
        // The activity may have finished or been destroyed during the load, so scanning is started
        // only while it is still alive.
        if (!isFinishing() && !isDestroyed()) {
            startSpot();
        }
    }


    /***
     * 播放二维码提示音
     */
    public void vibrateAndRing() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "13")) {
            return;
        }
        // One SoundPool is reused for all scans, with at most one stream at a time.
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        try {
            // Each call replaces the listener and loads the sample again; playback starts once the
            // load completes, at full volume with no loop, if the sample id is non-zero.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    if (PatchProxy.isSupport(getClass())
                            && PatchProxy.applyVoidThreeRefs(soundPool, sampleId, status, this, getClass(), "1")) {
                        return;
                    }
                    if (sampleId != 0) {
                        soundPool.play(sampleId, 1.0f, 1.0f, 1000, 0, 1.0f);
                    }
                }
            });
            soundPool.load(getApplication(), R.raw.wow, 0);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final String getModelPath() {
        Object apply = PatchProxy.apply(null, this, ZXingActivity.class, "9");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        String mmuModelPath = String.valueOf(FileManager.getInstance().getRootDir()) + File.separator + "mmu_model";
        File qrcodeModel = new File(mmuModelPath + File.separator + "qrcode_model");
        // Uses the same path rule as copyModelFiles and returns the absolute path even if the copy
        // did not produce the file.
        if (!qrcodeModel.exists()) {
            copyModelFiles();
        }
        return qrcodeModel.getAbsolutePath();
    }

    private void onAlbumClicked(View view) {
        openAlbum();
    }

    public final void openAlbum() {
        if (PatchProxy.applyVoid(null, this, ZXingActivity.class, "8")) {
            return;
        }
        // The picker is set to return its data, show only the image tab and allow a single
        // selection, so handleAlbumResult reads just the first item.
        Intent intent = new Intent(this, AlbumActivity.class);
        AlbumActivityOption albumActivityOption = new AlbumActivityOption.Builder()
                .returnData(true)
                .build();

        AlbumFragmentOption albumFragmentOption = new AlbumFragmentOption.Builder()
                .tabList(AlbumConstants.ONLY_IMAGE_TAB)
                .showPermissionDialog(true)
                .defaultTab(1)
                .hideSingleTab(true)
                .build();

        AlbumUiOption albumUiOption = new AlbumUiOption.Builder()
                .showStickySelectBar(false)
                .customTitle("选择图片")
                .build();
        AlbumLimitOption albumLimitOption = new AlbumLimitOption.Builder()
                .singleSelect(true)
                .build();

        AlbumOptions albumOptions = new AlbumOptions.Builder()
                .activity(albumActivityOption)
                .fragment(albumFragmentOption)
                .limit(albumLimitOption)
                .ui(albumUiOption)
                .build();
        intent.putExtras(albumOptions.toBundle());
        // Request code 100 with onAlbumResult as the callback, which passes the result code and
        // data on to handleAlbumResult.
        startActivityForCallback(intent, 100, this::onAlbumResult);
    }

    public final Observable<String> decodeImageObservable(String path) {
        Object apply = PatchProxy.applyOneRefs(path, this, ZXingActivity.class, "7");
        if (apply != PatchProxyResult.class) {
            return (Observable) apply;
        }
        // Decoding is deferred until subscription and runs on the io scheduler, keeping file
        // decoding off the main thread.
        return Observable.<String>create(emitter -> decodeQRCode(path, emitter))
                .subscribeOn(Schedulers.io());
    }

    public static void decodeQRCode(String path, ObservableEmitter<String> emitter) throws Exception {
        // An empty or null path and an image with no readable code both end the stream with an
        // error instead of emitting a value.
        if (TextUtils.isEmpty(path)) {
            emitter.onError(new Exception("字符串为空"));
            return;
        }
        String result = QrDecoder.decodeFile(path);
        if (result == null) {
            emitter.onError(new Exception("识别不出二维码"));
        } else {
            emitter.onNext(result);
        }
    }

    private void onAlbumResult(int code, int resultCode, Intent data) {
        handleAlbumResult(resultCode, data);
    }

    @SuppressLint("CheckResult")
    public final void handleAlbumResult(int resultCode, Intent data) {
        if (PatchProxy.isSupport(ZXingActivity.class)
                && PatchProxy.applyVoidTwoRefs(resultCode, data, this, ZXingActivity.class, "6")) {
            return;
        }
        // Cancelled picks and a missing intent are ignored, and scanning state is left unchanged.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<QMedia> list = (List<QMedia>) IntentUtils2.getSerializableExtra(data, "album_data_list");
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        // The result is delivered through mainHandler.post, so handleQRCode runs on the main
        // thread, just as it does for a live scan; decode errors are only logged.
        decodeImageObservable(list.get(0).path)
                .observeOn(Schedulers.from(mainHandler::post))
                .subscribe(this::handleQRCode, e -> logDecodeError(e));
    }

    public static void logDecodeError(Throwable error) throws Exception {
        ShopCodebaseLog.error(TAG, error.getMessage(), error);
    }

}
