/*
 * Sets up the same kind of folder screen as AssistantFolderFragment, but with the owner layout.
 * Its source tag is not fixed: on every call, a LoginPlugin service fetched from ServiceRegistry
 * chooses between ASSISTANT and OWNER. The view cache map is emptied in onDestroyView after the
 * base has run.
 */
package app.conversation;

import android.view.View;

import com.kuaishou.merchant.message.home.conversation.diversion.BaseConversationFolderFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account.LoginPlugin;
import app.config3.LayoutIds;
import app.service2.ServiceRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class OwnerFolderFragment extends BaseConversationFolderFragment {

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutResId() {
        return LayoutIds.OWNER_CONVERSATION_FOLDER;
    }

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectsByTag = super.getObjectsByTag(tag);
        // Adds this class as a key with a null value to the base's map, as the assistant variant
        // does.
        objectsByTag.put(OwnerFolderFragment.class, null);
        return objectsByTag;
    }

    @Override
    @NotNull
    public String getSourceTag() {
        // PatchProxy.apply gets the first say: any result other than the PatchProxyResult.class
        // sentinel is returned as the tag, and the service lookup is skipped.
        Object result = PatchProxy.apply(null, this, OwnerFolderFragment.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Object service = ServiceRegistry.getService(1005742908);
        // An expired login gives ASSISTANT and any other state gives OWNER. The service is cast to
        // LoginPlugin before isExpired is called, so a service of another type raises
        // ClassCastException.
        return ((LoginPlugin) service).isExpired() ? "ASSISTANT" : "OWNER";
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // When PatchProxy.applyVoid returns true, the method returns without clearing the cache.
        if (PatchProxy.applyVoid(null, this, OwnerFolderFragment.class, "2")) {
            return;
        }
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
