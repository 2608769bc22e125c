// Chat page base of the IM chat screens (outside the first commit): the page model and the page's tagged objects and log params.
package chatpage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.ChatMessageListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bind.TaggedValue;
import io.reactivex.Observable;

public abstract class ChatBasePage extends AbstractCustomerServiceFragment {

    /** The chat's model, made from the page's arguments when the page is created. */
    public ChatMessageListModel model;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        model = new ChatMessageListModel(this, arguments != null ? arguments : new Bundle());
        super.onCreate(savedInstanceState);
    }

    /** The objects this page hands to its presenters by tag; subclasses add their own. */
    @NonNull
    public List<Object> getTaggedObjects() {
        List<Object> objects = new ArrayList<>();
        objects.add(new TaggedValue("FRAGMENT", this));
        return objects;
    }

    /** Hands the page's tagged objects to its presenters along with the base ones. */
    @Override
    public List<Object> onCreateCallerContext() {
        List<Object> objects = super.onCreateCallerContext();
        objects.addAll(getTaggedObjects());
        return objects;
    }

    /** The page name the page's logs carry; the page name by default. */
    public String getLogPageName() {
        return getPageName();
    }

    /** Whether the page writes its own page logs instead of the default ones. */
    public boolean isSupportCustomLog() {
        return false;
    }

    /** The page's log params: the chat target and its business. */
    @NonNull
    public Observable<Map<String, Object>> getPageParams() {
        Map<String, Object> params = new HashMap<>();
        if (model != null) {
            params.put("target_id", model.targetId);
            params.put("target_type", model.targetType);
            params.put("sub_biz", model.subBiz);
        }
        return Observable.just(params);
    }
}
