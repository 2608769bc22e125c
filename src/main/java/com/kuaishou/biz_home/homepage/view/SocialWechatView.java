/*
 * Shows an icon card that starts hidden. setData reveals it once a component enables it, and a tap
 * fetches a link from the network and offers to open it in a confirmation dialog. initView
 * inflates the layout and wires the click to getSocialWechatSchema, which runs the request on an
 * IO thread and delivers the result on the main thread. A result with data goes to
 * showSchemaDialog, and an error is logged. setData is gated by a remote switch, ignores null or
 * repeated component states, binds both images, and sets visibility from the component's show
 * flag.
 */
package com.kuaishou.biz_home.homepage.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.activity.ActivityProvider;
import app.config2.SwitchConfigManagerImpl;
import app.chunk.ResultWrapper;
import app.registry.ProviderRegistry;
import app.resource2.ResourceUtils;
import app.util.ErrorUtil;
import app.util.StatLogger2;
import app.util.UrlRouter;

import com.kuaishou.biz_home.homepage.model.bean.DismissSocialWechatViewSwitch;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.gifshow.widget.cdn.KwaiCDNImageView;

import dialog.DialogBuilder;
import dialog.DialogHelper;

import component.ComponentInfo;
import home.bean.ComponentState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import res.DimenIds;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import api.MerchantNetworkClient;

public class SocialWechatView extends FrameLayout {

    public KwaiImageView imageView;
    public KwaiCDNImageView cdnImageView;
    public ComponentState component;

    public SocialWechatView(@NonNull Context context) {
        this(context, null);
    }


    public SocialWechatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SocialWechatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        if (PatchProxy.applyVoid(null, this, SocialWechatView.class, "1")) {
            return;
        }
        // Starts GONE, so nothing shows until setData receives a component whose show flag is
        // true.
        setVisibility(View.GONE);
        // Inflated without a parent, so the root's own layout attributes are not applied; addView
        // then gives it default params.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.social_wechat_view, null);
        view.setOnClickListener(new SafeClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                // Each tap starts a fresh request; the result goes to onSchemaLoaded and a failure
                // goes to onSchemaError.
                getSocialWechatSchema().subscribe(this::onSchemaLoaded, this::onSchemaError);
            }

            private void onSchemaError(Throwable it) throws Exception {
                ErrorUtil.logErrorWithMessage("HomeViewModel", "requestSchema", it);
            }

            private void onSchemaLoaded(ResultWrapper<BaseResponseAdapter<ComponentInfo>> it) throws Exception {
                // A null wrapper or missing data is ignored silently.
                if (it != null && it.getData() != null) {
                    String schema = it.getData().mData.getSchema();
                    showSchemaDialog(schema);
                }
            }
        });
        imageView = view.findViewById(ViewIds.social_wechat_icon);
        cdnImageView = view.findViewById(ViewIds.social_wechat_cdn_image);
        addView(view);
    }

    public final Observable<ResultWrapper<BaseResponseAdapter<ComponentInfo>>> getSocialWechatSchema() {
        Object proxy = PatchProxy.apply(null, this, SocialWechatView.class, "4");
        if (proxy != PatchProxyResult.class) {
            return (Observable<ResultWrapper<BaseResponseAdapter<ComponentInfo>>>) proxy;
        }
        // The request runs on the IO scheduler and results come back on the main thread, where the
        // dialog is built.
        return MerchantNetworkClient.getService().requestSocialWechatSchema()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public final void showSchemaDialog(String schema) {
        if (PatchProxy.applyVoidOneRefs(schema, this, SocialWechatView.class, "3")) {
            return;
        }
        // A null or empty link means no dialog is shown.
        if (schema == null || TextUtils.isEmpty(schema)) {
            return;
        }
        // The dialog needs the current Activity from the provider registry; without one the tap
        // does nothing.
        Activity activity = ((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getCurrentActivity();
        if (activity == null) {
            return;
        }
        DialogBuilder builder = new DialogBuilder(activity);
        {
            builder.setCancelable(true);
            // Back dismisses the dialog, but touching outside it does not.
            builder.setCanceledOnTouchOutside(false);
            // Auto-dismiss is off, so each button handler below dismisses the dialog itself.
            builder.setAutoDismiss(false);
            builder.setPopupType("popup_type_dialog");
            builder.setCloseVisible(false);
            builder.setTopImageVisible(false);
            builder.setContentGravity(Gravity.CENTER);
            builder.setTitleRes(StringIds.social_wechat_dialog_title);
            builder.setContentRes(StringIds.social_wechat_dialog_content);
            builder.setPositiveText(activity.getResources().getString(StringIds.social_wechat_dialog_positive));
            // Positive button: dismiss, open the link through the router, then log the click
            // event.
            builder.onPositive((DialogPopup dialog, View clickedView) -> {
                dialog.dismiss();
                UrlRouter.openUrl(schema);
                StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE", "EXCLUSIVE_CLERK");
            });
            builder.setNegativeTextRes(StringIds.social_wechat_dialog_negative);
            builder.onNegative((DialogPopup dialog, View clickedView) -> {
                dialog.dismiss();
            });

        }

        DialogHelper.build(builder).show(PopupInterface.DEFAULT_LISTENER);
    }


    public void setData(ComponentState component) {
        if (PatchProxy.applyVoidOneRefs(component, this, SocialWechatView.class, "2")) {
            return;
        }
        // A remote switch must allow display, and a default instance is the fallback value; when
        // the switch says no, setData leaves the view as it is.
        boolean showOfNetwork =
                SwitchConfigManagerImpl.getInstance()
                        .getValue("dismissSocialWechatView", DismissSocialWechatViewSwitch.class, new DismissSocialWechatViewSwitch())
                        .getShow();
        if (!showOfNetwork) {
            return;
        }

        // An equal component is skipped, so repeated calls with the same state do not rebind
        // images or log again.
        if (component == null || component.equals(this.component)) {
            return;
        }
        this.component = component;
        if (!TextUtils.isEmpty(component.getIconUrl())) {
            // CDN resizing is requested at the icon dimension for both width and height.
            imageView.setCdnTransformEnable(true,
                    ResourceUtils.getDimensionPixelSize(DimenIds.social_wechat_icon_size),
                    ResourceUtils.getDimensionPixelSize(DimenIds.social_wechat_icon_size));
            imageView.bindUrl(this.component.getIconUrl());
        }
        // Type 0 selects the primary image resource; any other type selects the secondary one.
        cdnImageView.setCdnImageRes(this.component.getType() == 0
                ? StringIds.social_wechat_image_primary : StringIds.social_wechat_image_secondary);

        // Boolean.TRUE.equals treats a null show flag as false.
        boolean show = Boolean.TRUE.equals(this.component.getShow());
        setVisibility(show ? View.VISIBLE : View.GONE);

        // The exposure event is logged for each new component that ends up visible.
        if (getVisibility() == View.VISIBLE) {
            StatLogger2.logEvent("SELLER_HOME_PAGE", "EXCLUSIVE_CLERK");
        }
    }
}
