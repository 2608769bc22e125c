/*
 * Keeps badge counts on a tab strip in step with red-dot badge events. Injection supplies the tab
 * adapter and view binding finds the tab strip; onBind registers a listener with RedDotManager and
 * onUnbind removes it. Each event updates the customer-service tab and, when cooperation is on in
 * the prefs, the cooperation tab, finding each tab's position from its id. Every method first
 * offers the call to the PatchProxy hook and returns early when the hook reports that it handled
 * it.
 */
package merchant.conversation;

import android.view.View;

import app.config3.MerchantCsPrefs;
import app.config3.ViewIds;

import app.util.ViewBinder;

import com.kuaishou.merchant.core.reddot.RedDotEventEntity;
import com.kuaishou.merchant.core.reddot.RedDotEventType;
import com.kuaishou.merchant.core.reddot.RedDotManager;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.kwai.library.widget.viewpager.tabstrip.TabFragmentPagerAdapter;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import reddot.RedDotConsumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 在Conversation页面（cs_container_fragment）中根据监听到的红点数据更新Conversation页面中tab的红点状态
 * @see RedDotManager
 * @see com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip
 */
public final class CsConversationRedDotPresenter extends PresenterV2 {

    @NotNull
    public static final String TAG = "CsConversationRedDotPresenter";

    /**
     * Stays null until doBindView runs, and badge updates are skipped while it is null.
     */
    @Nullable
    public PagerSlidingTabStrip tabStrip;
    /**
     * Taken from the injected "cs_container_fragment_adapter" object in doInject; without it, no
     * tab position can be resolved.
     */
    @Nullable
    public TabFragmentPagerAdapter tabAdapter;
    /**
     * Created on first registration and reused afterwards, so unregister removes the same instance
     * that was registered.
     */
    @Nullable
    public RedDotConsumer<RedDotEventEntity> redDotListener;

    @Override
    public void doInject() {
        if (PatchProxy.applyVoid(null, this, CsConversationRedDotPresenter.class, "1")) {
            return;
        }
        super.doInject();
        tabAdapter = (TabFragmentPagerAdapter) inject("cs_container_fragment_adapter");
    }

    @Override
    public void doBindView(@Nullable View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, CsConversationRedDotPresenter.class, "2")) {
            return;
        }
        super.doBindView(view);
        tabStrip = (PagerSlidingTabStrip) ViewBinder.findView(view, ViewIds.TAB_STRIP);
    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, CsConversationRedDotPresenter.class, "3")) {
            return;
        }
        super.onBind();

        registerRedDotListener();
    }

    @Override
    public void onUnbind() {
        if (PatchProxy.applyVoid(null, this, CsConversationRedDotPresenter.class, "8")) {
            return;
        }
        super.onUnbind();

        unregisterRedDotListener();
    }

    public final void registerRedDotListener() {
        if (PatchProxy.applyVoid(null, this, CsConversationRedDotPresenter.class, "4")) {
            return;
        }

        // Reusing the existing listener across bind and unbind cycles keeps register and
        // unregister working on one object.
        if (redDotListener == null) {
            redDotListener = new RedDotConsumer<RedDotEventEntity>() {
                @Override
                @NotNull
                public RedDotEventType getEventType() {
                    return RedDotEventType.RED_DOT_BADGE;
                }

                @Override
                public void onEvent(@Nullable RedDotEventEntity redDotEventEntity) {
                    if (PatchProxy.applyVoidOneRefs(redDotEventEntity, this, getClass(), "1")) {
                        return;
                    }
                    //更新
                    if (redDotEventEntity == null) {
                        return;
                    }

                    updateTabBadgeByTitle("merchant_cs", redDotEventEntity.mCount);
                    // The cooperation tab is updated only when the prefs report cooperation;
                    // otherwise its badge is left as it was.
                    if (MerchantCsPrefs.isCooperate()) {
                        updateTabBadgeByTitle("merchant_cooperate", redDotEventEntity.mCooperateCount);
                    }
                }
            };
        }
        RedDotManager.getInstance().register(redDotListener);
    }

    public final void unregisterRedDotListener() {
        if (PatchProxy.applyVoid(null, this, CsConversationRedDotPresenter.class, "5")) {
            return;
        }

        // The null check covers unbinding before any registration; the reference is kept for the
        // next bind.
        if (redDotListener != null) {
            RedDotManager.getInstance().unregister(redDotListener);
        }
    }

    /**
     * 更新tab的红点，根据title找到index更新
     */
    public final void updateTabBadgeByTitle(String tabTitle, int count) {
        // Unlike the lifecycle methods, the hook here is consulted only when PatchProxy.isSupport
        // reports support for this class.
        if (PatchProxy.isSupport(CsConversationRedDotPresenter.class)
                && PatchProxy.applyVoidTwoRefs(tabTitle, count, this, CsConversationRedDotPresenter.class, "6")) {
            return;
        }

        // Nothing happens when no adapter was injected or the id maps to no tab, which shows as a
        // negative position.
        if (tabAdapter != null) {
            int index = tabAdapter.getTabPositionById(tabTitle);
            if (index < 0) {
                return;
            }
            updateTabBadge(index, count);
        }
    }

    /**
     * 更新tab红点数量
     * 未读消息超过99显示「99+」
     * 0条时清除红点
     */
    public final void updateTabBadge(int index, int count) {
        if (PatchProxy.isSupport(CsConversationRedDotPresenter.class)
                && PatchProxy.applyVoidTwoRefs(index, count, this, CsConversationRedDotPresenter.class, "7")) {
            return;
        }

        // Counts above 99 collapse to a fixed label: 150 shows "99+", while 7 shows "7".
        String text = count > 99 ? "99+" : String.valueOf(count);

        // A zero or negative count hides the badge at that index instead of showing text.
        if (count > 0) {
            if (tabStrip != null) {
                tabStrip.showTabBadge(text, index);
            }
        } else {
            if (tabStrip != null) {
                tabStrip.hideTabBadge(index);
            }
        }
    }
}
