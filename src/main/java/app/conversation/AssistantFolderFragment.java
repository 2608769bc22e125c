/*
 * Configures a conversation folder screen on top of BaseConversationFolderFragment. It supplies
 * the assistant folder layout id and a fixed source tag of ASSISTANT, and it adds its own class to
 * the map the base builds for tag lookups. It also keeps a view cache map, which is emptied when
 * its view is destroyed.
 */
package app.conversation;

import android.view.View;

import com.kuaishou.merchant.message.home.conversation.diversion.BaseConversationFolderFragment;
import com.kwai.robust.PatchProxy;

import app.config3.LayoutIds;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class AssistantFolderFragment extends BaseConversationFolderFragment {
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override 
    public int getLayoutResId() {
        return LayoutIds.ASSISTANT_CONVERSATION_FOLDER;
    }

    @Override 
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Adds this class as a key with a null value to the map the base returns, then returns
        // that same map.
        Map<Class, Object> objectsByTag = super.getObjectsByTag(tag);
        objectsByTag.put(AssistantFolderFragment.class, null);
        return objectsByTag;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // When PatchProxy.applyVoid returns true, the method returns early and the cache is left
        // as it is.
        if (PatchProxy.applyVoid(null, this, AssistantFolderFragment.class, "1")) {
            return;
        }
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        // The base runs first and the cache is emptied afterwards, so no cached views outlive the
        // destroyed view.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
    @Override // com.kuaishou.merchant.message.home.conversation.diversion.BaseConversationFolderFragment
    @NotNull
    public String getSourceTag() {
        return "ASSISTANT";
    }
}
