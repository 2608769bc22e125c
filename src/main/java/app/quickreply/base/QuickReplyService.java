package app.quickreply.base;

import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyGroup;

import java.util.List;

import io.reactivex.Observable;

/** The shop's quick-reply groups as the chat panels read them: fetched, or as last fetched. */
public interface QuickReplyService {
    /** The groups; fetchLatest skips the copy kept from the last fetch. */
    Observable<List<QuickReplyGroup>> fetchQuickReplyGroups(boolean fetchLatest);

    /** The groups of the last fetch; empty before the first one. */
    List<QuickReplyGroup> getQuickReplyGroups();
}
