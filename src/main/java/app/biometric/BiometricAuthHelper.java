/*
 * Runs a biometric prompt that authorizes a Mac and mirrors its progress in a dialog the user
 * can't dismiss by tapping outside. authenticate builds the callback, creates the dialog and
 * starts the prompt with a CryptoObject wrapping the given Mac. Once the dialog is shown, its
 * controller is captured into popup. Prompt callbacks hop to the main thread to update that
 * dialog. Errors and success cancel the prompt and dismiss the dialog after DELAY_MILLIS, while a
 * mismatch only resets the hint. On success the authorized Mac is applied to the raw data and the
 * bytes go to the listener.
 */
package app.biometric;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import app.facerecognition.FaceLogger;
import app.facerecognition.IconIds;
import app.facerecognition.StringIds;
import app.facerecognition.ThemeColorIds;
import app.facerecognition.ViewIds;

import com.kwai.library.widget.popup.common.PopupController;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.library.widget.popup.dialog.DialogStyles;
import com.kwai.middleware.facerecognition.listener.OnBiometricAuthListener;
import com.velbeno.gifshow.widget.popup.KwaiDialogOption;

import threading.MainThreadExecutor;

import executors.BackgroundExecutor;
import java.util.concurrent.ExecutorService;

import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

import dialog.DialogBuilder;

public class BiometricAuthHelper {

    /**
     * Milliseconds the final hint or success state stays visible before the popup is dismissed.
     */
    public static final int DELAY_MILLIS = 1000;

    public final FragmentActivity activity;

    public BiometricPrompt biometricPrompt;

    /**
     * Kept as a field so the dialog's cancel button can drive the same error path as the prompt
     * itself.
     */
    public BiometricPrompt.AuthenticationCallback authCallback;

    public DialogPopup.Builder dialog;

    /**
     * Null until the dialog's onShow fires; every dialog updater returns early while it or its
     * view is null, so callbacks that arrive before the dialog appears change nothing on screen.
     */
    public PopupController popup;

    /**
     * Shown after a non-matching attempt; when null, the generic retry string is used instead.
     */
    @Nullable
    public String hintText;

    public BiometricAuthHelper(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public BiometricAuthHelper(FragmentActivity activity, @Nullable String hintText) {
        this.activity = activity;
        this.hintText = hintText;
    }

    /**
     * The Mac must be initialized with a key that requires user authentication, since the prompt
     * only hands back a usable Mac through the CryptoObject after a successful match; rawData is
     * captured by the callback and is only processed on success.
     */
    public void authenticate(OnBiometricAuthListener listener, Mac mac, byte[] rawData) {
        authCallback = new BiometricPrompt.AuthenticationCallback() {

            private void retryCountdown(int errorCode) {
                showRetryCountdown(errorCode);
            }

            private void restoreHint() {
                restoreHintText();
            }

            private void showFailure() {
                showFailureState();
            }

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errorString) {
                // Updates the dialog on the main thread before reporting, because the prompt
                // delivers callbacks on the background executor created below.
                MainThreadExecutor.execute(() -> retryCountdown(errorCode));
                FaceLogger.logInfo("onAuthenticationError！ errorCode: " + errorCode + ", errorString: " + errorString);
                listener.onAuthFailure(errorCode, errorString.toString()); // 认证错误
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                FaceLogger.logInfo("Authentication Succeeded!"); // 认证成功
                // The dialog update is posted, while the MAC is computed right away on the
                // callback thread, so the listener may hear of success before the dialog shows it.
                MainThreadExecutor.post(() -> showFailure());
                encryptWithCryptoObject(listener, result, rawData);
            }

            @Override
            public void onAuthenticationFailed() {
                // A non-matching attempt keeps the prompt running, so only the hint is reset and
                // the listener is not told.
                MainThreadExecutor.execute(() -> restoreHint());
                FaceLogger.logInfo("onAuthenticationFailed!");
            }
        };
        // 配置认证提示
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getText(StringIds.prompt_title)) // 设置提示标题
                .setNegativeButtonText(activity.getResources().getText(StringIds.cancel))
                .build();

        // Executor on which BiometricPrompt runs the callbacks above.
        ExecutorService storageHandle = BackgroundExecutor.newExecutor("biometric", Context.MODE_PRIVATE);
        biometricPrompt = new BiometricPrompt(activity, storageHandle, authCallback);
        // The dialog is created before authentication starts so it can be showing by the time the
        // first callback arrives.
        createDialog();
        biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(mac));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void encryptAndSaveKey(String rawDataAlias, Mac mac, byte[] rawData, Key secretKey, OnBiometricAuthListener listener) {
        byte[] encryptedData;
        try {
            encryptedData = mac.doFinal(rawData);
        } catch (Exception e) {
            FaceLogger.logInfo("rawData加密失败！" + e.getMessage());
            listener.onAuthFailure(-1003, "Keystore operation failed"); // 加密失败
            return;
        }
        // 保存到 KeyStore
        try {
            KeystoreKeyManager.saveKey(rawDataAlias, (SecretKey) secretKey);
        } catch (Exception e) {
            // saveKey writes the alias mapping before it writes the keystore entry, so a failure
            // in between would leave a mapping with nothing behind it.
            KeystoreKeyManager.deleteKey(rawDataAlias);
            FaceLogger.logInfo("密匙存储失败！" + e.getMessage());
            listener.onAuthFailure(-1005, "Keystore save key failed"); // 存储密匙失败
            return;
        }
        // 只记录长度，不记录加密后的数据
        FaceLogger.logInfo("rawData加密成功：" + encryptedData.length);
        listener.onAuthSuccess(encryptedData); // 返回加密后的数据
    }

    public final void encryptWithCryptoObject(OnBiometricAuthListener listener, BiometricPrompt.AuthenticationResult result, byte[] data) {
        byte[] encryptedData;
        // The Mac is taken from the authentication result rather than the argument, because only
        // the CryptoObject's Mac is unlocked by this authentication; a missing object or Mac is
        // reported as -1003.
        if (result.getCryptoObject() != null && result.getCryptoObject().getMac() != null) {
            Mac mac = result.getCryptoObject().getMac(); // 使用CryptoObject中的Mac加密
            try {
                encryptedData = mac.doFinal(data);
            } catch (Exception e) {
                FaceLogger.logInfo("rawData加密失败！" + e.getMessage());
                listener.onAuthFailure(-1003, "Keystore operation failed"); // 加密失败
                return;
            }
            // 只记录长度，不记录加密后的数据
            FaceLogger.logInfo("rawData加密成功：" + encryptedData.length);
            listener.onAuthSuccess(encryptedData); // 返回加密后的数据
        } else {
            FaceLogger.logInfo("rawData加密失败！");
            listener.onAuthFailure(-1003, "mac is null"); // 加密失败
        }
    }

    public final void createDialog() {

        // Not cancelable by back press or outside touch, so the negative button is the only way
        // out; it is routed into the auth callback.
        dialog = (DialogPopup.Builder) DialogStyles.applyDefaultStyle(
                        new DialogBuilder(activity)
                                .setDialogOption(KwaiDialogOption.DEFAULT)
                                .setTitle(activity.getText(StringIds.dialog_title))
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setIcon(IconIds.ic_dialog)
                                .setNegativeText(activity.getText(StringIds.cancel))
                                .setOnNegativeClickListener(this::onCancelClicked))
                .setAutoDismiss(true);
        // Showing is posted to the main thread because the dialog may be created off it.
        MainThreadExecutor.post(this::registerVisibilityListener);
    }

    private void onCancelClicked(DialogPopup popup, View view) {
        // Treats a user cancel like a prompt error, so the dialog gets the retry countdown and the
        // listener receives onAuthFailure with ERROR_CANCELED.
        authCallback.onAuthenticationError(BiometricPrompt.ERROR_CANCELED, "User cancel");
    }

    private void registerVisibilityListener() {
        dialog.show(new PopupInterface.OnVisibilityListener() {
            @Override
            public void onShow(@NonNull PopupController popup) {
                // Outside-touch cancel is disabled again on the live controller as well as on the
                // builder.
                BiometricAuthHelper.this.popup = popup;
                BiometricAuthHelper.this.popup.setCanceledOnTouchOutside(false);
            }
        });
    }


    /**
     * Called after a prompt error: disables the cancel button so it can't fire a second error,
     * shows a lockout or retry hint, stops the prompt and dismisses the dialog after DELAY_MILLIS.
     */
    public final void showRetryCountdown(int error) {
        if (popup == null) return;
        if (popup.getPopupView() == null) return;
        TextView negative1Button = popup.getPopupView().findViewById(ViewIds.hint_text);
        TextView negative2Button = popup.getPopupView().findViewById(ViewIds.negative_button);
        negative2Button.setEnabled(false);
        negative1Button.setTextColor(activity.getResources().getColor(ThemeColorIds.text_hint));
        FaceLogger.logInfo("refresh time: " + System.currentTimeMillis());
        // Temporary and permanent lockout share one hint; every other error code, including a user
        // cancel, shows the retry hint.
        if (error == BiometricPrompt.ERROR_LOCKOUT_PERMANENT || error == BiometricPrompt.ERROR_LOCKOUT) {
            negative1Button.setText(StringIds.hint_lockout);
        } else {
            negative1Button.setText(StringIds.hint_retry);
        }
        // Cancelling here ends the system prompt together with the dialog, so neither outlives the
        // other.
        biometricPrompt.cancelAuthentication();
        new Handler(Looper.getMainLooper()).postDelayed(this::retryPopupRefresh, DELAY_MILLIS);
    }

    public final void restoreHintText() {
        if (popup == null) return;
        if (popup.getPopupView() == null) return;
        TextView negative1Button = popup.getPopupView().findViewById(ViewIds.hint_text);
        // Only the hint view changes; the cancel button stays enabled because the prompt is still
        // running after a mismatch.
        negative1Button.setTextColor(activity.getResources().getColor(ThemeColorIds.text_hint));
        if(hintText!=null){
            negative1Button.setText(hintText);
        }else{
            negative1Button.setText(StringIds.hint_retry);
        }
    }


    /**
     * Runs after a successful match: switches the icon, hint text and color to the success state
     * and disables the cancel button so no cancel error can follow the success.
     */
    public final void showFailureState() {
        if (popup == null) return;
        if (popup.getPopupView() == null) return;
        TextView negative2Button = popup.getPopupView().findViewById(ViewIds.negative_button);
        negative2Button.setEnabled(false);
        ImageView imageView = popup.getPopupView().findViewById(ViewIds.icon);
        TextView negative1Button = popup.getPopupView().findViewById(ViewIds.hint_text);
        imageView.setImageResource(IconIds.ic_success);
        negative1Button.setTextColor(activity.getResources().getColor(ThemeColorIds.text_success));
        negative1Button.setText(StringIds.verify_success);
        biometricPrompt.cancelAuthentication();
        // The prompt is stopped at once and the success state stays visible for DELAY_MILLIS
        // before dismissal.
        new Handler(Looper.getMainLooper()).postDelayed(this::refreshPopupAfterFailure, DELAY_MILLIS);
    }

    private void retryPopupRefresh() {
        // Runs only through the delayed post in showRetryCountdown, which is reached only after
        // popup was found non-null.
        popup.dismiss();
    }

    private void refreshPopupAfterFailure() {
        popup.dismiss();
    }
}
