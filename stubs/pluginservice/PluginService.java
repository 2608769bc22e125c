// Quick-reply service of the merchant message library: the shop's quick-reply groups from MessageApi, kept after the first fetch.
package pluginservice;

import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyGroup;

import java.util.ArrayList;
import java.util.List;

import api.QuickReplyApi;
import app.quickreply.base.QuickReplyService;
import app.registry.ProviderRegistry;
import io.reactivex.Observable;
import merchant.message.api.MessageApi;

public class PluginService implements QuickReplyApi, QuickReplyService {
    private volatile List<QuickReplyGroup> cachedGroups;

    @Override
    public Observable<List<QuickReplyGroup>> getQuickReplyGroups(boolean fetchLatest) {
        List<QuickReplyGroup> cached = cachedGroups;
        if (!fetchLatest && cached != null) {
            return Observable.just(cached);
        }
        MessageApi api = ProviderRegistry.getProvider(1785634953);
        return api.getQuickReplyGroups()
                .map(wrapper -> {
                    List<QuickReplyGroup> groups = wrapper.data == null || wrapper.data.mData == null
                            ? new ArrayList<>() : wrapper.data.mData;
                    cachedGroups = groups;
                    return groups;
                });
    }

    @Override
    public Observable<List<QuickReplyGroup>> fetchQuickReplyGroups(boolean fetchLatest) {
        return getQuickReplyGroups(fetchLatest);
    }

    @Override
    public List<QuickReplyGroup> getQuickReplyGroups() {
        List<QuickReplyGroup> cached = cachedGroups;
        return cached != null ? cached : new ArrayList<>();
    }
}
