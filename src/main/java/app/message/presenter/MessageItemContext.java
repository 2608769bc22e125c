/*
 * Holds the values one message row shares with its presenters under the provider keys: target id,
 * the message, the adapter and the real-time flag. All are set once in the constructor, after the
 * parent item context is passed to super. Tag lookups return a new VoiceMsgAccessorBinder for the
 * "provider" tag and null for any other tag.
 */
package app.message.presenter;

import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerContext;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import java.util.Map;

public class MessageItemContext extends RecyclerContext.ItemContext {
    @Provider("MSG_TARGET_ID")
    public String msgTargetId;

    @Provider("LIST_ITEM")
    public KwaiMsg listItem;

    @Provider("ADAPTER")
    public RecyclerAdapter adapter;

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("provider")) {
            return new VoiceMsgAccessorBinder();
        }
        return null;
    }
    @Provider("MESSAGE_SHOW_REAL_TIME")
    public boolean realTimeShow;
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The entry under this class key is written for every tag, holding null when the tag is
        // not "provider", so the key is present either way.
        Map<Class, Object> objectMap = super.getObjectsByTag(tag);
        if (tag.equals("provider")) {
            objectMap.put(MessageItemContext.class, new VoiceMsgAccessorBinder());
        } else {
            objectMap.put(MessageItemContext.class, null);
        }
        return objectMap;
    }

    public MessageItemContext(RecyclerContext.ItemContext itemContext, String msgTargetId, KwaiMsg listItem, RecyclerAdapter adapter,
            boolean realTimeShow) {
        super(itemContext);
        this.msgTargetId = msgTargetId;
        this.listItem = listItem;
        this.adapter = adapter;
        this.realTimeShow = realTimeShow;
    }

}
