/*
 * Renders a merchant component card or a dynamic card message through a page container that is
 * created from a bundle URL and added to a FrameLayout. The view it produces is tagged with that
 * URL. When the next bind uses the same URL, the existing engine and view only receive new data;
 * otherwise the old engine is released and a new one is built. Load callbacks toggle an empty
 * view, and a tap on the empty view preloads the bundle and renders again if the presenter still
 * holds the same message. A tap on the card opens the buyer URL, a0 releases the engine, and
 * getOptions builds the tab list.
 */
package app.message.presenter;

import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.account.LoginPlugin;
import app.bundle.BundleInfo;
import app.bundle.BundleLoadCallback;
import app.cache5.IMUtils;
import app.config3.ViewIds;
import app.message.util.TimeLimitChecker;
import ui.page.MonitoredPage;
import app.registry.ProviderRegistry;
import app.render2.PageContainerFactory;
import app.render2.RenderParams;
import app.service2.ServiceRegistry;
import app.uri2.UriRouter;
import app.util.ViewBinder;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.mvp.fragment.BaseFragment;
import com.kuaishou.merchant.message.log.BusinessLogger;
import com.kuaishou.merchant.message.sdk.message.KMerchantComponentMsg;
import com.kuaishou.merchant.tk.BundlePreloadUtil;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.widget.a_2;
import com.velbeno.utility.TextUtils;

import im.chat.DynamicCardModel;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;
import tabs2.MineTab;
import tabs2.ShoppingTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantComponentMsgPresenter extends PresenterV2 implements MessageCardHost {
    public static final String TAG = "MerchantComponentMsgPresenter";
    public KwaiMsg message;
    public String targetId;
    public String subBiz;
    public FrameLayout container;
    public boolean showRealTime;
    /**
     * Shown when the engine reports a load failure or produces no view, and hidden after a
     * successful build; tapping it starts loadComponent.
     */
    public View emptyView;
    /**
     * The view produced by tkRenderEngine and currently held in the container. Its tag holds the
     * bundle URL it was built from.
     */
    public View elveLia;
    public String folderId;
    /**
     * The engine behind elveLia. It is replaced whenever the bundle URL changes and is released in
     * a0.
     */
    public com.kuaishou.render.engine.tk.TKPageContainer tkRenderEngine;
    public BaseFragment fragment;


    @Override
    public void D() {
        super.D();
        message = (KwaiMsg)K("LIST_ITEM");
        targetId = (String)K("MSG_TARGET_ID");
        subBiz = (String)K("SUBBIZ");
        showRealTime = (boolean)K("MESSAGE_SHOW_REAL_TIME");
        fragment = (BaseFragment) K("FRAGMENT");
        // Each cast assumes the stored value has this type. targetId and folderId are later copied
        // into every render data map.
        folderId = (String)K("folder_id");
    }

    @Override
    public int getLayoutId() {
        return ViewIds.componentCard;
    }

    @Override
    public void N(View view) {
        super.N(view);
        container = (FrameLayout) ViewBinder.findView(view, ViewIds.componentContainer);
        emptyView = ViewBinder.findView(view, ViewIds.componentEmptyView);
        // A tap on the empty view retries the load for the current message through a bundle
        // preload.
        ViewBinder.bindClickListener(view, new a_2() {
            @Override
            public void doClick(View view) {
                loadComponent(message);
            }
        }, ViewIds.componentEmptyView);

        // A tap on the whole card opens the buyer URL, but only for component messages.
        ViewBinder.bindClickListener(view, view1 -> onOpenLinkClick(view1), ViewIds.componentCard);
    }

    @Override
    public void Y() {
        super.Y();
        // A DynamicCardModel is rendered from its own bundle URL and data map. Any other type that
        // is not a component message leaves the card untouched.
        if (!(this.message instanceof KMerchantComponentMsg)) {
            if (this.message instanceof DynamicCardModel) {
                DynamicCardModel model = (DynamicCardModel) this.message;
                renderDataMessage(model);
            }
            return;
        }
        KMerchantComponentMsg componentMsg = (KMerchantComponentMsg)this.message;

        KwaiMessageProto.ChatExtraInfo merchantComponent = componentMsg.getMerchantComponent();

        // Rendering needs both the component payload and the container; without either, the
        // previous content stays in place.
        if (merchantComponent == null) {
            return;
        }
        if (container == null) {
            return;
        }
        renderComponent(componentMsg, merchantComponent);
    }

    public final void renderDataMessage(DynamicCardModel model) {
        // The data map carries the model's render data under "msg" plus the shared keys from
        // putCommonParams.
        Map<String, Object> data = new HashMap<>();
        data.put("msg", model.getRenderDataMap());
        putCommonParams(data);

        // The tag set below records the bundle url the current elveLia was built from.
        String preTag = null;
        if (elveLia != null && elveLia.getTag() != null) {
            preTag = (String)elveLia.getTag();
        }
        String bundleUrl = model.getBundleUrl();
        // 同一类消息会走这里，每次只需要更新数据即可
        if (TextUtils.h(preTag, bundleUrl)
                && tkRenderEngine != null && elveLia != null) {
            tkRenderEngine.q(elveLia, data);
            return;
        }
        // The old engine's view is released before the reference is overwritten, so only one
        // engine per presenter holds a view.
        if (tkRenderEngine != null) {
            tkRenderEngine.releaseView();
        }
        tkRenderEngine = (com.kuaishou.render.engine.tk.TKPageContainer)  PageContainerFactory.create(
                (FragmentActivity)getActivity(),
                buildRequest(bundleUrl, data));
        // Callback e hides the empty view. Callback m, which receives a code and a throwable,
        // shows it.
        tkRenderEngine.setLoadListener(new TKViewContainerWrapView.d_2() {
            @Override
            public void e(TKViewContainerWrapView elveLiaContainerWrapView, BundleInfo bundleInfo) {
                emptyView.setVisibility(View.GONE);
            }

            @Override
            public void m(TKViewContainerWrapView elveLiaContainerWrapView, int code,
                             Throwable throwable, BundleInfo bundleInfo) {
                emptyView.setVisibility(View.VISIBLE);
            }
        });
        elveLia = tkRenderEngine != null ? tkRenderEngine.getOrCreateView() : null;
        // The container is cleared before adding, so it holds at most the one engine view.
        container.removeAllViews();
        if (elveLia != null) {
            elveLia.setTag(bundleUrl);
            container.addView(elveLia);
            tkRenderEngine.q(elveLia, data);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void a0() {
        super.a0();
        // Both fields are cleared, so the reuse check in either render method fails and the next
        // render builds a new engine.
        if (elveLia != null) {
            elveLia = null;
        }
        if (tkRenderEngine != null) {
            tkRenderEngine.releaseView();
            tkRenderEngine = null;
        }
    }

    public final String getFragmentTag(Fragment fragment) {
        // Same shape as Object.toString, e.g. "com.example.ChatFragment@1a2b3c". A null fragment
        // gives "".
        if (fragment == null) {
            return "";
        }
        return fragment.getClass().getName() + '@' + Integer.toHexString(fragment.hashCode());
    }

    public final RenderParams buildRequest(String url, Map<String, Object> data) {
        RenderParams request = new RenderParams(url, data);
        // Every request gets enabled = false and the fragment tag. pageTag is set only when the
        // fragment implements MonitoredPage.
        request.enabled = false;
        request.fragmentTag = getFragmentTag(fragment);
        if (fragment instanceof MonitoredPage) {
            request.pageTag = ((MonitoredPage)fragment).getPageTag();
        }
        return request;
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> value) {
    }

    private void onOpenLinkClick(View view) {
        openBuyerUrl(message);
    }

    public final void openBuyerUrl(KwaiMsg message) {
        if (!(message instanceof KMerchantComponentMsg)) return;
        KMerchantComponentMsg smartSuggestionMsg = (KMerchantComponentMsg)message;
        // The router is opened only when TextUtils.k returns false for the buyer URL.
        if (!TextUtils.k(smartSuggestionMsg.getUrlForBuyer())) {
            ((UriRouter) ProviderRegistry.getProvider(1947713573)).open(getActivity(), smartSuggestionMsg.getUrlForBuyer());
        }
    }

    public final void loadComponent(KwaiMsg message) {
        if (!(message instanceof KMerchantComponentMsg)) return;
        KMerchantComponentMsg msg = (KMerchantComponentMsg)message;

        KwaiMessageProto.ChatExtraInfo extraInfo = msg.getMerchantComponent();
        if (extraInfo == null) {
            return;
        }
        if (container == null) {
            return;
        }

        // Preloads the bundle named by bundleId, and the render happens in the load callback.
        String currentUri = extraInfo.bundleId;
        BundlePreloadUtil.preloadFromUri(currentUri, new BundleLoadCallback() {
            @Override
            public void onBundleLoaded(BundleInfo bundleInfo) {
                // While the bundle loads, the presenter may have been given another message. This
                // reference check stops the old message from being drawn into the rebound card.
                if (MerchantComponentMsgPresenter.this.message != msg) {
                    return;
                }
                renderComponent(msg, extraInfo);
            }

            @Override
            public void onBundleLoadFailed(@Nullable BundleInfo bundleInfo, Throwable throwable) {
                // On failure the error is only logged, with the bundle URL appended when bundle
                // info is present, and the empty view stays as it was.
                String arg = bundleInfo != null ? bundleInfo.url : "";
                BusinessLogger.logError(TAG, "load error" + arg, throwable);
            }
        });
    }

    public final void renderComponent(
            @NonNull KMerchantComponentMsg merchantComponentMsg, @NonNull KwaiMessageProto.ChatExtraInfo extraInfo) {
        // No render happens when TextUtils.k is true for either the bundle id or the component
        // key.
        if (TextUtils.k(extraInfo.bundleId) || TextUtils.k(extraInfo.componentKey)) {
            return;
        }

        Map<String, Object> data = new HashMap<>();
        data.put("msg", merchantComponentMsg.getMsgMap());
        putCommonParams(data);

        // Same reuse rule as renderDataMessage, except that the bundle id serves as the URL and
        // the "msg" data comes from getMsgMap.
        String preTag = null;
        if (elveLia != null && elveLia.getTag() != null) {
            preTag = (String)elveLia.getTag();
        }
        String bundleUrl = extraInfo.bundleId;
        // 同一类消息会走这里，每次只需要更新数据即可
        if (TextUtils.h(preTag, bundleUrl)
            && tkRenderEngine != null && elveLia != null) {
            tkRenderEngine.q(elveLia, data);
            return;
        }
        if (tkRenderEngine != null) {
            tkRenderEngine.releaseView();
        }
        tkRenderEngine = (com.kuaishou.render.engine.tk.TKPageContainer)
                PageContainerFactory.create((FragmentActivity)getActivity(), buildRequest(bundleUrl, data));
        tkRenderEngine.setLoadListener(new TKViewContainerWrapView.d_2() {
            @Override
            public void e(TKViewContainerWrapView elveLiaContainerWrapView, BundleInfo bundleInfo) {
                emptyView.setVisibility(View.GONE);
            }

            @Override
            public void m(TKViewContainerWrapView elveLiaContainerWrapView, int code,
                          Throwable throwable, BundleInfo bundleInfo) {
                emptyView.setVisibility(View.VISIBLE);
            }
        });

        elveLia = tkRenderEngine != null ? tkRenderEngine.getOrCreateView() : null;
        container.removeAllViews();
        if (elveLia != null) {
            elveLia.setTag(bundleUrl);
            container.addView(elveLia);
            tkRenderEngine.q(elveLia, data);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void putCommonParams(@NonNull Map<String, Object> data) {
        // The kpn value is a fixed string. The values for targetId and folderId may be null, which
        // HashMap accepts.
        data.put("kpn", "EXAMPLE.STORE.COMMERCIAL");
        data.put("targetId", targetId);
        // The value is an int built from this presenter's hashCode.
        data.put("actionToken", hashCode());
        data.put("folderId", folderId);

        // customerId is added only when the login service, the user profile and its inner profile
        // info are all non-null.
        LoginPlugin plugin = (LoginPlugin)ServiceRegistry.getService(1005742908);
        if (plugin != null) {
            KSMUserProfileInfo profileInfo = plugin.getUserProfile(plugin.getUserId());
            if (profileInfo != null && profileInfo.mProfileInfo != null) {
                data.put("customerId", profileInfo.mProfileInfo.mSubAccountId);
            }
        }
    }

    @Override
    public List<BaseTab> getOptions() {
        List<BaseTab> options = new ArrayList<>();
        // State 1 within the time limit gives only [MineTab]. Any other case gives
        // [ConfigurableTab, ShoppingTab when the sub-biz passes isMerchantKimBiz, DiscoverTab].
        if (message.getMessageState() == 1
            && TimeLimitChecker.isWithinLimit(message.getSentTime()))
        {
            options.add(new MineTab());
        } else {
            options.add(new ConfigurableTab(showRealTime));
            if (IMUtils.isMerchantKimBiz(message.getSubBiz())) {
                options.add(new ShoppingTab());
            }
            options.add(new DiscoverTab());
        }
        return options;
    }

    @Override
    public int getItemWidth() {
        return MultiChoiceUtils.getSelectableCount(this);
    }
}
