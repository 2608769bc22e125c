/*
 * Handles a material response for RequestTask. It logs the raw response under both the page name
 * and the live stream id, and on live watch pages it reports the returned resources for the
 * stream. A null response is reported with error code 0 and sent as an error. Otherwise the cost
 * is reported with the server's result code, the payload is parsed into dispatched results, and
 * the request-end stage is reported for each trigger.
 */
package app.link;

import com.kuaishou.bowl.core.trigger.TriggerResult;
import com.kuaishou.bowl.data.center.data.model.PreRenderResponse;
import com.kuaishou.bowl.event.utils.StageName;
import com.kuaishou.bowl.core.util.StageReporter;

import app.bowl.log.SuperBowlLog;
import app.bowl.BowlDataMerger;
import app.bowl.util.LiveWatchUtils;
import app.troubleshooting.TsManager;

import io.reactivex.functions.Consumer;

public class RequestSuccessConsumer implements Consumer<PreRenderResponse> {

    public final RequestTask requestTask;

    public RequestSuccessConsumer(RequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void accept(PreRenderResponse preRenderResponse) throws Exception {
        SuperBowlLog.info(MatchTask.TAG_PREFIX + "requestServer finish");
        TsManager.getInstance().logNodeSimple(requestTask.matchTask.getPageName(), "反查（请求material接口）", "request material complete");

        TsManager.getInstance().logCustom(requestTask.matchTask.getPageName(),
                "全链路: /rest/app/activity/traffic/c/newResource/material", "接口", "",
                preRenderResponse);
        TsManager.getInstance().logCustom(requestTask.matchTask.getLiveStreamId(),
                "直播间: /rest/app/resource/service/pendant/query/material", "接口", "",
                preRenderResponse);

        // The live-watch check runs before the null check, so BowlDataMerger may receive a null
        // response.
        if (LiveWatchUtils.isLiveWatchType(requestTask.matchTask.getPageName())) {
            BowlDataMerger.reportPreRenderResources(preRenderResponse,
                    TsManager.getInstance().getEnvKeyNode(requestTask.matchTask.getLiveStreamId(), "反查（请求material接口）"),
                    requestTask.matchTask.getLiveStreamId());
        }
        if (preRenderResponse == null) {
            requestTask.matchTask.reportRequestCost(System.currentTimeMillis() - requestTask.startTime, 0, requestTask.dynamicType);
            requestTask.matchTask.dispatchError("response data is null");
        } else {
            // The cost is reported before parsing, so it does not include the time spent on local
            // enrichment or synchronous dispatch.
            requestTask.matchTask.reportRequestCost(System.currentTimeMillis() - requestTask.startTime, preRenderResponse.result, requestTask.dynamicType);
            //解析返回数据
            requestTask.matchTask.parseResponseData(preRenderResponse.data, requestTask.dynamicType, requestTask.triggerResults);
            SuperBowlLog.info(MatchTask.TAG_PREFIX + "requestServer success");

            // The request-end stage is reported after parseResponseData returns, so it comes after
            // any zero-delay result has already reached the callback. Null samples are skipped.
            for (TriggerResult samples : requestTask.triggerResults) {
                if (samples == null) {
                    continue;
                }
                StageReporter.reportTrigger(StageName.link_request_end, samples, requestTask.dynamicType);
            }
        }
    }
}
