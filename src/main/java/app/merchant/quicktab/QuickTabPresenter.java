/*
 * Binds one quick-tab entry to its row view and sends title clicks on to a shared listener. Each
 * lifecycle method first hands the call to PatchProxy and skips its own body when that returns
 * true. The methods depend on the presenter's call order: doInject fills quickTab and
 * tabClickListener, doBindView looks up the icon and title views and attaches the click handler,
 * and onBind writes the title and either loads the icon or hides it.
 */
package app.merchant.quicktab;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kuaishou.merchant.message.chat.quicktab.ChatQuickTabAdapter;
import com.kuaishou.merchant.message.network.response.QuickTab;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.widget.selector.view.SelectShapeTextView;

import app.config3.ViewIds;
import app.util.ViewBinder;

import org.jetbrains.annotations.Nullable;

public final class QuickTabPresenter extends PresenterV2 {
    @org.jetbrains.annotations.Nullable
    public ChatQuickTabAdapter.OnTabClickListener tabClickListener;
    @org.jetbrains.annotations.Nullable
    public QuickTab quickTab;
    @org.jetbrains.annotations.Nullable
    public KwaiImageView iconView;
    @org.jetbrains.annotations.Nullable
    public SelectShapeTextView titleView;

    /**
     * The anonymous click handler uses this to read quickTab when the click happens, so it sends
     * whatever tab is bound at that moment.
     */
    public static final QuickTab getQuickTab(final QuickTabPresenter quickTabPresenter) {
        return quickTabPresenter.quickTab;
    }

    public static final ChatQuickTabAdapter.OnTabClickListener getTabClickListener(final QuickTabPresenter quickTabPresenter) {
        return quickTabPresenter.tabClickListener;
    }

    @Override
    public void doInject() {
        if (PatchProxy.applyVoid(null, this, QuickTabPresenter.class, "1")) {
            return;
        }
        this.quickTab = inject(QuickTab.class);
        // The listener is found by string key, and the cast requires the object stored under that
        // key to implement OnTabClickListener.
        this.tabClickListener = (ChatQuickTabAdapter.OnTabClickListener) inject("CHAT_QUICK_TAB_CLICK_LISTENER");
    }

    @Override
    public void doBindView(@org.jetbrains.annotations.Nullable View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, QuickTabPresenter.class, "2")) {
            return;
        }
        super.doBindView(view);
        this.iconView = (KwaiImageView) ViewBinder.findView(view, ViewIds.quickTabIcon);
        this.titleView = (SelectShapeTextView) ViewBinder.findView(view, ViewIds.quickTabTitle);
        SelectShapeTextView titleView = this.titleView;
        if (titleView != null) {
            // Only the title gets a click handler, so taps on the icon are not sent to the
            // listener.
            titleView.setOnClickListener(new SafeClickListener() {
                @Override
                public void doClick(@org.jetbrains.annotations.Nullable View view) {
                    if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                        return;
                    }
                    ChatQuickTabAdapter.OnTabClickListener tabClickListener = QuickTabPresenter.getTabClickListener(QuickTabPresenter.this);
                    // If nothing was injected under the key, clicks are ignored.
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(QuickTabPresenter.getQuickTab(QuickTabPresenter.this));
                    }
                }
            });
        }
    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, QuickTabPresenter.class, "3")) {
            return;
        }
        super.onBind();
        QuickTab quickTab = this.quickTab;
        // With no injected tab, neither view is changed and both keep their previous content.
        if (quickTab != null) {
            TextView titleView = this.titleView;
            if (titleView != null) {
                titleView.setText(quickTab.getTitle());
            }
            // A null or empty URL hides the icon with GONE so it takes no space. Each branch sets
            // visibility so that an earlier GONE state does not carry over once a URL is present.
            if (!TextUtils.isEmpty(quickTab.getIconUrl())) {
                KwaiImageView iconView = this.iconView;
                if (iconView != null) {
                    iconView.bindUrl(quickTab.getIconUrl(), (Object) null);
                    iconView.setVisibility(View.VISIBLE);
                }
            } else {
                ImageView iconView2 = this.iconView;
                if (iconView2 != null) {
                    iconView2.setVisibility(View.GONE);
                }
            }
        }
    }
}
