/*
 * Builds search and task log events from plain parameter holders. Callers fill a SearchParams or
 * TaskParams object, then pass it to createSearchEvent or createTaskEvent. Each factory method
 * first lets PatchProxy return a replacement result; otherwise it allocates a fresh ClientEvent
 * message and copies the holder's values across field by field. The factory keeps no state of its
 * own, so each call depends only on the holder passed in and on LogConfig. Task events get an
 * inter-stid container only when LogConfig enables it and the params carry a FeedLogCtx.
 */
package app.melrodor;

import androidx.annotation.NonNull;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.task.detail.packages.nano.ClientTaskDetail;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.LogConfig;
import com.velbeno.gifshow.log.model.FeedLogCtx;
import com.velbeno.utility.TextUtils;

import app.log9.InterStidConverter;

/**
 * Event 事件工厂类
 */
public final class LogEventFactory {

    /**
     * Mutable holder that createSearchEvent reads through these getters; the fields are public, so
     * callers usually set them directly before the call.
     */
    public static class SearchParams {
        public String keyword;
        public ClientEvent.UrlPackage urlPackage;
        public ClientContent.SearchResultPackage[] searchResultPackages;
        public int type;
        public int source;
        public boolean fromHistory;


        public String getKeyword() {
            return keyword;
        }


        public ClientContent.SearchResultPackage[] getSearchResultPackages() {
            return searchResultPackages;
        }


        public int getSource() {
            return source;
        }


        public int getType() {
            return type;
        }


        public ClientEvent.UrlPackage getUrlPackage() {
            return urlPackage;
        }


        public boolean isFromHistory() {
            return fromHistory;
        }
    }


    /**
     * Copies the holder into a new SearchEvent; the keyword goes through TextUtils.sanitize, while
     * the result-package array and url package are assigned by reference, so later changes to them
     * also show in the event.
     */
    public static ClientEvent.SearchEvent createSearchEvent(SearchParams params) {
        // a loaded hotfix patch may supply the result instead
        Object result = PatchProxy.applyOneRefs(params, null, LogEventFactory.class, "2");
        // PatchProxyResult.class is the sentinel for no replacement; any other returned object is
        // cast and used as the event.
        if (result != PatchProxyResult.class) {
            return (ClientEvent.SearchEvent) result;
        }
        ClientEvent.SearchEvent result2 = new ClientEvent.SearchEvent();
        result2.keyword = TextUtils.sanitize(params.getKeyword());
        result2.type = params.getType();
        result2.source = params.getSource();
        result2.searchResultPackage = params.getSearchResultPackages();
        result2.urlPackage = params.getUrlPackage();
        return result2;
    }


    /**
     * Mutable holder read by createTaskEvent; each getter returns its field unchanged, so null
     * fields reach the event as null unless the factory substitutes a value.
     */
    public static class TaskParams {
        public int status;
        public int action;
        public String action2;
        public ClientEvent.UrlPackage urlPackage;
        public ClientEvent.ResultPackage resultPackage;
        public ClientContent.ContentPackage contentPackage;
        public ClientContentWrapper.ContentWrapper contentWrapper;
        public String sessionId;
        public int trigger;
        public ClientTaskDetail.TaskDetailPackage taskDetailPackage;
        public float ratio;
        public ClientEvent.ElementPackage elementPackage;
        public CommonParams commonParams;
        public ClientEvent.UrlPackage referUrlPackage;
        public ClientEvent.ElementPackage referElementPackage;
        public ClientEvent.AreaPackage areaPackage;
        public String contentWrapperString;
        public FeedLogCtx feedLogCtx;
        public boolean silent;


        /**
         * Static accessor that takes the holder explicitly; createTaskEvent uses it to reach
         * feedLogCtx for the inter-stid container.
         */
        public static FeedLogCtx getFeedLogCtx(TaskParams params) {
            return params.feedLogCtx;
        }


        public int getAction() {
            return this.action;
        }


        /**
         * createTaskEvent passes this value through TextUtils.emptyIfNull before storing it in the
         * event.
         */
        @NonNull
        public String getAction2() {
            return this.action2;
        }


        public ClientEvent.AreaPackage getAreaPackage() {
            return this.areaPackage;
        }


        public CommonParams getCommonParams() {
            return this.commonParams;
        }


        public ClientContent.ContentPackage getContentPackage() {
            return this.contentPackage;
        }


        public ClientContentWrapper.ContentWrapper getContentWrapper() {
            return this.contentWrapper;
        }


        public String getContentWrapperString() {
            return this.contentWrapperString;
        }


        public ClientEvent.ElementPackage getElementPackage() {
            return this.elementPackage;
        }


        public float getRatio() {
            return this.ratio;
        }


        public ClientEvent.ElementPackage getReferElementPackage() {
            return this.referElementPackage;
        }


        public ClientEvent.UrlPackage getReferUrlPackage() {
            return this.referUrlPackage;
        }


        public ClientEvent.ResultPackage getResultPackage() {
            return this.resultPackage;
        }


        public String getSessionId() {
            return this.sessionId;
        }


        public int getStatus() {
            return this.status;
        }


        public ClientTaskDetail.TaskDetailPackage getTaskDetailPackage() {
            return this.taskDetailPackage;
        }


        public int getTrigger() {
            return this.trigger;
        }


        public ClientEvent.UrlPackage getUrlPackage() {
            return this.urlPackage;
        }


        public boolean isSilent() {
            return this.silent;
        }
    }


    /**
     * Copies the holder into a new TaskEvent. The three string values, action2, sessionId and the
     * wrapper string, go through TextUtils.emptyIfNull, while the message-typed packages are
     * assigned by reference, so the event and the holder share them.
     */
    public static ClientEvent.TaskEvent createTaskEvent(TaskParams params) {
        Object result = PatchProxy.applyOneRefs(params, null, LogEventFactory.class, "1");
        if (result != PatchProxyResult.class) {
            return (ClientEvent.TaskEvent) result;
        }
        ClientEvent.TaskEvent re = new ClientEvent.TaskEvent();
        re.action = params.getAction();
        re.action2 = TextUtils.emptyIfNull(params.getAction2());
        re.status = params.getStatus();
        re.resultPackage = params.getResultPackage();
        re.contentPackage = params.getContentPackage();
        re.sessionId = TextUtils.emptyIfNull(params.getSessionId());
        re.trigger = params.getTrigger();
        re.taskDetailPackage = params.getTaskDetailPackage();
        re.ratio = params.getRatio();
        re.elementPackage = params.getElementPackage();
        re.urlPackage = params.getUrlPackage();
        re.referElementPackage = params.getReferElementPackage();
        re.referUrlPackage = params.getReferUrlPackage();
        // The event's contentWrapper field receives contentWrapperString, the string form, and not
        // the ContentWrapper object that getContentWrapper returns.
        re.contentWrapper = TextUtils.emptyIfNull(params.getContentWrapperString());
        re.areaPackage = params.getAreaPackage();
        // Both tests must pass before feedLogCtx is dereferenced; the null test prevents a
        // NullPointerException on stidContainer. When either test fails, interStidContainer keeps
        // the value the new event was constructed with.
        if (LogConfig.getInstance().isInterStidEnabled() && TaskParams.getFeedLogCtx(params) != null) {
            re.interStidContainer = InterStidConverter.toInterStidContainer(TaskParams.getFeedLogCtx(params).stidContainer);
        }
        return re;
    }

}
