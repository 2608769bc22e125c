/*
 * Replaces the recycler page's network-error tip with a MessageEmptyView and removes that view
 * again when loading starts. The view is built once, on first use, and then reused, so image, text
 * and click setup happen only at creation. Calls to setEmptyImage or setEmptyText made later do
 * not change a view that already exists.
 */
package ui.page;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerFragment;
import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerViewTipsHelper;
import com.kuaishou.merchant.message.base.MessageEmptyView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.conversation.ConversationManager;

import app.account.ConfigPlugin;
import app.service2.ServiceRegistry;

public class EmptyTipsHelper extends RecyclerViewTipsHelper {

    /**
     * The cached empty view, which stays null until getEmptyView first builds it.
     */
    public MessageEmptyView emptyView2;
    /**
     * -1 means unset; only values above zero are applied to the view, and the same holds for
     * emptyTextRes.
     */
    public int emptyImageRes = -1;
    public int emptyTextRes = -1;

    public EmptyTipsHelper(RecyclerFragment host) {
        super(host);
    }

    @Override
    public void showLoading() {
        if (PatchProxy.applyVoid(null, this, EmptyTipsHelper.class, "3")) {
            return;
        }
        if (emptyView2 != null) {
            tipsContainer.removeView(emptyView2);
        }
    }

    @Override
    public void showNetworkError() {
        if (PatchProxy.applyVoid(null, this, EmptyTipsHelper.class, "1")) {
            return;
        }
        hideLoading();
        // Removing first means repeated calls never add a view that is already a child of
        // tipsContainer; -1 for both sizes is MATCH_PARENT.
        tipsContainer.removeView(getEmptyView());
        tipsContainer.addView(getEmptyView(), new ViewGroup.LayoutParams(-1, -1));
    }

    public final View getEmptyView() {
        Object obj = PatchProxy.apply(null, this, EmptyTipsHelper.class, "2");
        // Any object other than the PatchProxyResult.class sentinel is returned in place of the
        // normal result.
        if (obj != PatchProxyResult.class) {
            return (View) obj;
        }
        if (emptyView2 != null) {
            return emptyView2;
        }
        emptyView2 = new MessageEmptyView(host.getContext());
        int i = emptyImageRes;
        if (i > 0) {
            emptyView2.setEmptyImage(i);
        }
        int i2 = emptyTextRes;
        if (i2 > 0) {
            emptyView2.setEmptyText(i2);
        }
        // The click listener is attached only if the plugin reports agreement at the moment the
        // view is built; the plugin is looked up by a numeric id.
        ConfigPlugin configPlugin = (ConfigPlugin) ServiceRegistry.getService(1656278170);
        if (configPlugin.isAgreed()) {
            emptyView2.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    EmptyTipsHelper.onEmptyViewClick(view);
                }
            });
        }
        return emptyView2;
    }

    public void setEmptyImage(@DrawableRes int i) {
        this.emptyImageRes = i;
    }

    public void setEmptyText(@StringRes int i) {
        this.emptyTextRes = i;
    }

    public static void onEmptyViewClick(View view) {
        ConversationManager.getInstance("MERCHANT_KIM").createDefaultConversation();
    }
}
