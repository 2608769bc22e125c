/*
 * Requests link-page materials from the live service and hands the outcome to the task's listener.
 * requestServer joins the material ids of the trigger results into a comma list and parses
 * pageParams into a query map. It then sends a request only when both author_id and live_streamid
 * are present, storing the subscription in the inherited pageDisposable. On success,
 * onLinkResponse dispatches a MatchResult to the inherited callback and reports elapsed time with
 * the response's result code; on error, onLinkError reports elapsed time with code 0. Each patched
 * method first asks PatchProxy, and if that returns true it skips its own body.
 */
package app.link;

import com.kuaishou.bowl.core.trigger.TriggerResult;
import com.kuaishou.bowl.data.center.data.model.StringResponse;
import com.kuaishou.bowl.data.center.network.RequestResource;
import com.kwai.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import app.network.LiveServiceClient;
import app.result.MatchResult;

public class LinkPageRequest extends MatchTask {
    public String pageName;

    public LinkPageRequest(String pageName, List<TriggerResult> triggerResults, String pageId,
                           Map<Long, String> materialMap, boolean intercept, String pageParams) {
        // The first superclass argument is null; the page name is kept here and returned by
        // getPageName.
        super(null, triggerResults, pageId, materialMap, intercept, pageParams);
        this.pageName = pageName;
    }

    @Override
    public void requestServer(List<TriggerResult> triggerResults, String pageId) {
        // When PatchProxy reports that it handled the call, nothing below runs and no request is
        // made.
        if (PatchProxy.applyVoidTwoRefs(triggerResults, pageId, this, LinkPageRequest.class, "1")) {
            return;
        }

        StringBuilder materialIds = new StringBuilder();
        for (TriggerResult triggerResult : triggerResults) {
            materialIds.append(triggerResult.materialItem.getId()).append(",");
        }
        // Trims the trailing separator: ids 12 and 34 build "12,34," and become "12,34". An empty
        // trigger list leaves an empty string.
        if (materialIds.length() > 0 && materialIds.charAt(materialIds.length() - 1) == ',') {
            materialIds.deleteCharAt(materialIds.length() - 1);
        }

        Map<String, String> requestParam = null;
        // An encoding failure leaves requestParam null, so the condition below sends nothing.
        try {
            requestParam = RequestResource.splitQuery2Map(pageParams);
        } catch (UnsupportedEncodingException ignored) {
        }

        // If either key is missing, no request is made and the listener is never called for this
        // task.
        if (requestParam != null
                && requestParam.containsKey("author_id")
                && requestParam.containsKey("live_streamid")) {
            // The same timestamp is sent as a request argument and later used as the start time
            // when measuring cost.
            final long st = System.currentTimeMillis();
            pageDisposable = LiveServiceClient.getInstance().getApi()
                    .fetchLinkMaterials(materialIds.toString(), requestParam.get("author_id").toString(),
                            requestParam.get("live_streamid").toString(), st)
                    .subscribe(response -> onLinkResponse(st, response),
                            throwable -> onLinkError(st, throwable));
        }
    }

    private void onLinkResponse(long startTime, StringResponse response) throws Exception {
        dispatchResult(response);
        // A null response is reported with code 200; otherwise the response's own result field is
        // used.
        reportRequestCost(System.currentTimeMillis() - startTime, response == null ? 200 : response.result, "Link");
    }

    private void onLinkError(long startTime, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // Code 0 marks a failed request in the cost report.
        reportRequestCost(System.currentTimeMillis() - startTime, 0, "Link");
    }

    public final void dispatchResult(StringResponse response) {
        if (PatchProxy.applyVoidOneRefs(response, this, LinkPageRequest.class, "2")) {
            return;
        }

        // The result is built from this task through MatchResult.fromResponse, not from the
        // response object.
        MatchResult result = MatchResult.fromResponse(this);
        // Reads the callback once into a local, so the null check and the call use the same
        // reference.
        PageListener listener = callback;
        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    public String getPageName() {
        return pageName;
    }
}
