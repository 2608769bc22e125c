/*
 * Loading dialog that, once attached to a window, runs the steps before face detection. When the
 * face parameters require it, it first scans an ID card through the OCR engine. It then fetches
 * the detect config from InitialPresenter and launches FaceGuideActivity with it. While attached
 * it listens on the EventBus, so an UpdateModelEvent fetches the config again. OCR failure, config
 * failure and a launched guide all end in safeDismiss, which closes the dialog only when the
 * presenter has no binder.
 */
package com.pingan.pabrlib.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pingan.pabrlib.FaceInitiator;
import com.pingan.pabrlib.R;
import com.pingan.pabrlib.activity.FaceGuideActivity;
import com.pingan.pabrlib.event.UpdateModelEvent;
import com.pingan.pabrlib.eventbus.EventBus;
import com.pingan.pabrlib.eventbus.Subscribe;
import com.pingan.pabrlib.eventbus.ThreadMode;
import com.pingan.pabrlib.helper.ViewSizeHelper;
import com.pingan.pabrlib.listener.DetectConfigResultListener;
import com.pingan.pabrlib.manual.ocr.ExocrEngineInitializer;
import com.pingan.pabrlib.manual.ocr.OCRIDListener;
import com.pingan.pabrlib.manual.ocr.OCRManager;
import com.pingan.pabrlib.model.FaceDetectConfig;
import com.pingan.pabrlib.model.IDCardInfo;
import com.pingan.pabrlib.model.ManualReview;
import com.pingan.pabrlib.presenter.InitialPresenter;
import com.pingan.pabrlib.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import exocr.idcard.BaseExocrenginePlugin;

public class ConfigLoadingDialog extends LoadingDialog {

    private Activity activity;
    /**
     * noneEnv only picks the tip text; showGuidePage is forwarded to the guide activity unchanged.
     */
    private boolean noneEnv, showGuidePage;    // 是否是无网，是否显示引导页
    private String name;
    private InitialPresenter presenter;
    private TextView tvTip;
    private ViewSizeHelper sizeHelper;

    public ConfigLoadingDialog(Activity activity, boolean showGuidePage, boolean noneEnv, String name) {
        super(activity);
        this.activity = activity;
        this.noneEnv = noneEnv;
        this.showGuidePage = showGuidePage;
        this.name = name;
        sizeHelper = new ViewSizeHelper(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pabr_dialog_check);
        setCancelable(false);
        presenter = InitialPresenter.getInstance();
        tvTip = (TextView) findViewById(R.id.tip);
        // Only the no-network case replaces the tip; otherwise the layout's text stays.
        if (noneEnv) {
            tvTip.setText(R.string.pabr_config_file);
        }
        sizeHelper.setTextForAging(tvTip);
        sizeHelper.setViewSize(findViewById(R.id.check_image));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flow starts on attach, not in onCreate, and registration here is paired with the
        // unregister on detach.
        EventBus.getDefault().register(this);
        // 是否需要先检测身份证
        if (FaceInitiator.getInstance().getFaceParam().isAutoCompareIDCard()) {
            confirmUserInfo();
        } else startIntent(null);
    }

    private void confirmUserInfo() {
        // The plugin is set not to update files and to use the quad algorithm; both OCR outcomes
        // call onDestroy on it.
        final BaseExocrenginePlugin baseExocrenginePlugin = new BaseExocrenginePlugin() {
            @Override
            public boolean isUpdateFile() {
                return false;
            }

            @Override
            public boolean isUseQuadAlgorithm() {
                return true;
            }
        };
        ExocrEngineInitializer.initExocrPlugin(baseExocrenginePlugin);
        // The ID card timeout from the face parameters is passed alongside the separate "timeout"
        // value built in generateOcrParams.
        OCRManager.getInstance().startOCRID(FaceInitiator.getInstance().getFaceParam().getIDCardTimeout(), new OCRIDListener() {
            @Override
            public void onSuccess(IDCardInfo idCardInfo) {
                baseExocrenginePlugin.onDestroy();
                // The card result is stored in the face config before startIntent starts the
                // config fetch.
                FaceInitiator.getInstance().getFaceConfig().setIDCardAttr(idCardInfo);
                startIntent(null);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                baseExocrenginePlugin.onDestroy();
                // On failure the dialog stays open if a binder exists; the error code and message
                // are only logged.
                safeDismiss();
                Log.e(errorCode + " ::: " + errorMsg);
            }
        }, generateOcrParams(), true);
    }

    /**
     * 生成身份信息时的参数
     */
    private JSONObject generateOcrParams() {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put throws only for a null key, so the catch is not expected to run; if it
        // did, a partly filled object would be returned.
        try {
            jsonObject.put("isScanPhotoEnable", true);
            jsonObject.put("timeout", 60);
        } catch (JSONException e) {
            Log.e(e);
        }
        return jsonObject;
    }

    /**
     * 启动, 没有配置时先获取配置
     */
    private void startIntent(FaceDetectConfig config) {
        // A null config means none has been fetched yet: startManualReview(false) fetches it, and
        // its callback comes back here with the result.
        if (config == null) {
            startManualReview(false);
            return;
        }
        startGuide(activity, config);
    }

    private void startGuide(Context context, FaceDetectConfig config) {
        // 启动引导页, 不显示引导页时直接进入倒计时环节
        Intent intent = new Intent(context, FaceGuideActivity.class);
        // The config travels as an intent extra, so the guide activity reads it from its launch
        // intent.
        intent.putExtra("config", config);
        intent.putExtra("showGuidePage", showGuidePage);
        context.startActivity(intent);
        // The dialog is closed only after the guide activity has been started.
        safeDismiss();
    }

    private void startManualReview(ManualReview manualReview) {
        ManualReviewLoadingDialog dialog = new ManualReviewLoadingDialog(activity);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                presenter.clearDetectResult();
            }
        });
        dialog.show();
        manualReview.start(dialog);
    }

    private void startManualReview(final boolean isVerifyCheck) {
        // The fetch is asynchronous: success hands the config to startIntent, which launches the
        // guide, and failure just closes the dialog.
        presenter.getConfig(new DetectConfigResultListener() {

            @Override
            public void onResult(FaceDetectConfig config) {
                startIntent(config);
            }

            @Override
            public void onFailed(FaceDetectConfig config, Throwable throwable) {
                safeDismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateModelEvent event) {
        // runOnUiThread runs the task immediately when already on the UI thread, which the MAIN
        // thread mode provides.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startManualReview(false);
            }
        });
    }

    private void safeDismiss() {
        // 手动审核时为空 无耗时任务
        if (presenter.getBinder() == null) {
            dismiss();
        }
    }

    private void safeDismiss(DialogInterface dialog) {
        if (presenter.getBinder() == null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the register in onAttachedToWindow, so the bus stops delivering events to a
        // dialog that is no longer shown.
        EventBus.getDefault().unregister(this);
    }
}
