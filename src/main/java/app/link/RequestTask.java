/*
 * Runs when requestServer's random-delay timer fires. It reports the request-start stage for each
 * trigger, chooses between the page-only and the full material request, and subscribes with the
 * success and error consumers. The consumers receive this task to read its match task, triggers,
 * dynamic type and start time, and the subscription is stored on the match task so that leaving
 * the page can cancel it.
 */
package app.link;

import com.kuaishou.bowl.core.trigger.TriggerResult;
import com.kuaishou.bowl.data.center.data.model.PreRenderResponse;
import com.kuaishou.bowl.event.utils.StageName;
import com.kuaishou.bowl.core.util.StageReporter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import app.bowl.network.LiveServiceClient;

import java.util.List;

import app.bowl.log.SuperBowlLog;

public class RequestTask implements Consumer<Long> {

    public final MatchTask matchTask;
    public final List<TriggerResult> triggerResults;
    public final String dynamicType;
    public final String requestParams;
    public final long startTime;

    public RequestTask(MatchTask matchTask, List<TriggerResult> materialList, String dynamicType, String requestParams, long startTime) {
        this.matchTask = matchTask;
        this.triggerResults = materialList;
        this.dynamicType = dynamicType;
        this.requestParams = requestParams;
        this.startTime = startTime;
    }

    @Override
    public void accept(Long aLong) throws Exception {

        // Null samples are skipped so that one empty slot does not stop the stage reports for the
        // rest.
        for (TriggerResult sample : triggerResults) {
            if (sample == null) {
                continue;
            }
            StageReporter.reportTrigger(StageName.link_request_start, sample, dynamicType);
        }

        SuperBowlLog.warn(MatchTask.TAG_PREFIX + "requestServer execute");
        Observable<PreRenderResponse> response;
        // A page whose source is 1 is queried by page name alone. Every other page also sends the
        // author id, the serialised resource list and the converted page params.
        if (matchTask.getPageBaseInfo() != null
                && matchTask.getPageBaseInfo().pageSource == 1) {
            response = LiveServiceClient.getInstance().getApi().requestMaterialByPage(matchTask.getPageName());
        } else {
            response = LiveServiceClient.getInstance().getApi().requestMaterial(matchTask.getPageName(), matchTask.getAuthorId(), requestParams, matchTask.buildRequestParams());
        }
        // Storing the disposable lets onPageLeave2 cancel the request before either consumer runs.
        matchTask.requestDisposable = response.subscribe(new RequestSuccessConsumer(this), new RequestErrorConsumer(this));

    }
}
