package api;

import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyGroup;

import java.util.List;

import io.reactivex.Observable;

/** The shop's quick-reply groups; fetchLatest skips the cached copy. */
public interface QuickReplyApi {
    Observable<List<QuickReplyGroup>> getQuickReplyGroups(boolean fetchLatest);
}
