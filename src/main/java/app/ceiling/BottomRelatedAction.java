/*
 * Handles a related component pinned at the bottom position. canHandle resolves the component's
 * related key to another component in the same fragment and stores it in relatedComponent.
 * showView and hideView then show or hide that related component directly and notify the page's
 * listener. It creates no container of its own, does not ask for the related component to be
 * attached, and reports a fixed position.
 */
package app.ceiling;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bowl.component2.ConfigHolder;
import app.refresh.ComponentListener;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.pagedy.PageDyComponentApi;
import com.kuaishou.pagedy.container.showactionn.SuspendActionHandler;
import com.kuaishou.pagedy.util.ComponentUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import live.watch.PageConfig;

public class BottomRelatedAction extends SuspendActionHandler {
    @Override
    public ViewGroup createContainer() {
        return null;
    }

    @Override
    public boolean canHandle(@NonNull ViewGroup containerView, @NonNull Component component) {
        // Each method starts with a PatchProxy check: any result other than the
        // PatchProxyResult.class sentinel here, or true from the void variants, replaces the rest
        // of the method.
        Object result = PatchProxy.applyTwoRefs(containerView, component, this, BottomRelatedAction.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // An empty or null key returns false before any lookup.
        String relatedKey = ComponentUtils.getRelatedKey(component);
        if (TextUtils.isEmpty(relatedKey))
            return false;
        // If no component in the current fragment matches the key, false is returned and
        // relatedComponent is left unchanged; a match is stored as a side effect before returning
        // true.
        Component related = PageDyComponentApi.findComponent(component.getCurFragment(), relatedKey);
        if (related == null)
            return false;
        component.relatedComponent = related;
        return true;
    }

    @Override
    public void hideView(@Nullable ViewGroup view, @Nullable Component relatedComponent, boolean immediately) {
        if (PatchProxy.isSupport(BottomRelatedAction.class) && PatchProxy.applyVoidThreeRefs(view, relatedComponent, immediately, this, BottomRelatedAction.class, "3")) {
            return;
        }
        // A null related component makes hide a no-op, with no notification sent.
        if (relatedComponent != null) {
            relatedComponent.hide(immediately);
            notifyRelated(relatedComponent);
        }
    }

    @Override
    public void showView(@Nullable ViewGroup view, @Nullable Component relatedComponent) {
        if (PatchProxy.applyVoidTwoRefs(view, relatedComponent, this, BottomRelatedAction.class, "2")) {
            return;
        }
        // As in hideView, a null related component skips both the show and the notification.
        if (relatedComponent != null) {
            relatedComponent.show();
            notifyRelated(relatedComponent);
        }
    }

    public final void notifyRelated(@NonNull Component component) {
        if (PatchProxy.applyVoidOneRefs(component, this, BottomRelatedAction.class, "4")) {
            return;
        }
        // The listener is looked up by the component's pageHashCode under KEY_RELATED_COMPONENT;
        // an entry that is missing or is not a ComponentListener is skipped.
        ConfigHolder item = PageConfig.findItem(component.pageHashCode, "KEY_RELATED_COMPONENT");
        if (item instanceof ComponentListener) {
            ((ComponentListener) item).onComponentChanged(component);
        }
    }

    @Override
    public boolean shouldAttachRelated() {
        return false;
    }

    @Override
    public boolean isFixedPosition() {
        return true;
    }

    @NonNull
    @Override
    public String getPosition() {
        // Matches the literal PositionUtils.isBottom tests for.
        return "bottom";
    }
}
