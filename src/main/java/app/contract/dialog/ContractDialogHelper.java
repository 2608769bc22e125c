/*
 * Fetches a contract detail, then builds a non-cancelable agreement dialog whose text links to the
 * contract and whose confirm button follows an agreement checkbox. fetchContractAndShow starts the
 * chain: a successful fetch calls showContractDialog, and a failed one toasts the error message.
 * The dialog is not shown directly but handed to PopupManager through a PopupNotifyController,
 * whose dismiss action is adjustDialogWidth, the only place here that calls show. Pressing confirm
 * posts the contract number and version; a result of "1" dismisses the dialog, and any other
 * result or an error shows a toast asking the user to sign.
 */
package app.contract.dialog;

import app.account.NotificationPlugin;
import app.activity.ActivityProvider;
import app.chunk.ResultWrapper;
import app.registry.ProviderRegistry;
import app.resource2.ResourceUtils;
import app.resources.ColorRes;
import app.resources.LayoutRes2;
import app.resources.ResourceIds;
import app.screen.ScreenUtils;
import app.service2.ServiceRegistry;
import app.switchmap.PopupNotifyController;

import api.config.CustomerServiceApi;
import api.config.NetworkUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.kuaishou.merchant.core.model.ContractDetail;
import com.kuaishou.merchant.core.model.Result;
import com.kuaishou.merchant.core.notify.PopupManager;
import com.kuaishou.merchant.core.notify.PopupNotifyOption;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractDialogHelper {

    /**
     * Shows the dialog first and then changes the displayed window: its width becomes 280 dp,
     * converted with the application context, and its background becomes transparent so only the
     * inflated layout draws.
     */
    public static void adjustDialogWidth(final Dialog dialog) {
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.dpToPx(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication(), 280.0F);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * The dialog is only handed to PopupManager when a current activity exists. Otherwise it is
     * neither built nor shown.
     */
    public static void showContractDialog(final ContractDetail detail) throws Exception {
        final Activity currentActivity = ((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        final Dialog dialog = new Dialog(currentActivity);
        dialog.setContentView(LayoutInflater.from(currentActivity).inflate(LayoutRes2.contract_dialog, null));

        SpannableString ss = new SpannableString("【谨慎阅读】示例为了建立一个公平公正、阳光透明、诚信正直的廉洁生态，发起与外部合作伙伴签署《廉洁承诺书》专项行动。期望与您共同抵制商业贿赂等不廉洁行为，维护双方合法权益，所以您需要签署《廉洁承诺书》。请您务必谨慎阅读，充分理解本协议各条款内容后再点击同意。\n" +
                "【特别提示】当您阅读并同意本协议后，即表示您已充分阅读、理解并接受本协议书的全部内容，并与示例商城达成一致按照本协议的约定履行。如您不同意本协议的任一条款，您应当立即停止店铺经营行为。您在阅读本协议的过程中，有任何疑问可联系示例商城咨询。");
        // Both link spans carry the same textUrl, so either tap passes the same URL to the
        // notification plugin.
        ContractLinkSpan contractLinkSpan = new ContractLinkSpan(detail.data.textUrl);
        // Offset of the second 《廉洁承诺书》 in the text above
        int index = 92;
        // The span length 7 is the length of 《廉洁承诺书》 including both brackets, so it covers offsets
        // 92 to 99 with an exclusive end.
        ss.setSpan(contractLinkSpan, index, index + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView text = (TextView) dialog.findViewById(ResourceIds.contract_content);
        text.setText(ss);
        text.setMovementMethod(LinkMovementMethod.getInstance());

        final Button confirmButton = (Button) dialog.findViewById(ResourceIds.confirm_button);
        CheckBox checkBox = (CheckBox) dialog.findViewById(ResourceIds.agree_checkbox);

        SpannableString spannableString = new SpannableString("  我已仔细阅读并同意《廉洁承诺书》");
        // Offsets 11 to 18 cover the title here: two spaces and nine characters come before 《 at
        // 11, and 11 + 7 = 18.
        spannableString.setSpan(new ContractLinkSpan(detail.data.textUrl), 11, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        checkBox.setText(spannableString);
        // LinkMovementMethod is what makes the span clickable inside the checkbox text; the
        // transparent highlight keeps a tap on the link from painting a colored box.
        checkBox.setHighlightColor(Color.TRANSPARENT);
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());

        Drawable d = checkBox.getBackground();
        // On Lollipop and later a ripple background is replaced by its layer with id 0, removing
        // the ripple from the checkbox; any other background is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && d instanceof RippleDrawable) {
            d = ((RippleDrawable) d).findDrawableByLayerId(0);
            checkBox.setBackground(d);
        }

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Returns early when PatchProxy reports the call handled; otherwise the button's
                // enabled state mirrors each checkbox change, while its starting state comes from
                // the layout.
                if (PatchProxy.isSupport(this.getClass()) && PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this, this.getClass(), "1")) {
                    return;
                }
                confirmButton.setEnabled(isChecked);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, this.getClass(), "1")) {
                    return;
                }
                // The body has the form
                // {"params":{"contracts":[{"contractNumber":…,"contractVersion":…}]}}. If a put
                // throws, the exception is only printed, and paramJson is still sent with whatever
                // it holds, possibly just {}.
                JSONObject paramJson = new JSONObject();
                try {
                    JSONObject contractJson = new JSONObject();
                    contractJson.put("contractNumber", detail.data.contractNumber);
                    contractJson.put("contractVersion", detail.data.contractVersion);

                    JSONArray array = new JSONArray();
                    array.put(contractJson);
                    JSONObject contractParam = new JSONObject();
                    contractParam.put("contracts", array);

                    paramJson.put("params", contractParam);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The contract number is passed both as its own argument and inside the body; the
                // returned subscription is not kept.
                NetworkUtils2.create(CustomerServiceApi.class)
                        .signContract(detail.data.contractNumber, paramJson.toString())
                        .map(ResultWrapper::getData)
                        .subscribe(
                                model -> handleSignResult(dialog, model),
                                throwable -> handleSignError(throwable)
                        );
            }
        });

        // Reads the current activity again, and only a non-null result gets the cancel flags and
        // the popup registration; otherwise the dialog built above is never handed on.
        Activity activity = ((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getCurrentActivity();
        if (activity != null) {
            // With both flags off, back presses and outside taps cannot close the dialog, so
            // within this file a "1" sign result is the only way it is dismissed.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            // The controller holds the activity weakly and is registered as both the show and the
            // dismiss listener of the dialog.
            PopupNotifyController popupNotifyController = new PopupNotifyController(new WeakReference<>(activity));
            dialog.setOnShowListener(popupNotifyController);
            dialog.setOnDismissListener(popupNotifyController);

            popupNotifyController.setNotifyOption(new PopupNotifyOption(0, PopupNotifyOption.ViewType.NATIVE, PopupNotifyOption.ShowType.HONEST));
            popupNotifyController.setDismissAction(() -> adjustDialogWidth(dialog));

            PopupManager.Companion.getInstance().showNotify(activity, popupNotifyController);
        }
    }

    private static void handleSignResult(Dialog dialog, Result model) throws Exception {
        // Only the exact string "1" counts as success; a null result takes the toast branch.
        if ("1".equals(model.result)) {
            dialog.dismiss();
        } else {
            ToastUtils.show("请签约后登录");
        }
    }

    private static void handleSignError(Throwable throwable) throws Exception {
        ToastUtils.show("请签约后登录");
    }

    public static void showErrorToast(Throwable throwable) throws Exception {
        ToastUtils.show(throwable.getMessage());
    }

    /**
     * The subscription is discarded, which is why the CheckResult lint is suppressed; nothing here
     * disposes it.
     */
    @SuppressLint("CheckResult")
    public static void fetchContractAndShow() {
        if (PatchProxy.applyVoid(null, null, ContractDialogHelper.class, "1")) {
            return;
        }
        NetworkUtils2.create(CustomerServiceApi.class)
                .getContractDetail(1)
                .map(ResultWrapper::getData)
                .subscribe(
                        model -> showContractDialog(model),
                        throwable -> showErrorToast(throwable)
                );
    }

    /**
     * Clickable span that forwards its URL to the notification plugin and draws in the contract
     * link color without an underline.
     */
    public static class ContractLinkSpan extends ClickableSpan {
        public String url;

        public ContractLinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (PatchProxy.applyVoidOneRefs(widget, this, ContractLinkSpan.class, "1")) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Drops the widget's pending click and long-press handling, so tapping the link
                // inside the checkbox does not also toggle it.
                widget.cancelPendingInputEvents();
            }
            ((NotificationPlugin) ServiceRegistry.getService(1595568168)).notifyUpdate(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (PatchProxy.applyVoidOneRefs(ds, this, ContractLinkSpan.class, "2")) {
                return;
            }
            super.updateDrawState(ds);
            ds.setColor(ResourceUtils.getColor(ColorRes.contract_link));
            ds.setUnderlineText(false);
        }
    }
}
