/*
 * Handles a failed material request started by RequestTask. It logs the failure to the
 * troubleshooting manager, sends "pre render data error" to the task's callback, and then reports
 * the elapsed time with error code 0.
 */
package app.link;

import app.bowl.log.SuperBowlLog;
import app.troubleshooting.TsManager;

import io.reactivex.functions.Consumer;

public class RequestErrorConsumer implements Consumer<Throwable> {

    public final RequestTask requestTask;

    public RequestErrorConsumer(RequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        SuperBowlLog.info(MatchTask.TAG_PREFIX + "requestServer error");

        TsManager.getInstance().logKeyNodeError(requestTask.matchTask.getPageName(),
                "反查（请求material接口）",
                "request material failed",
                throwable, null, true);

        requestTask.matchTask.dispatchError("pre render data error");
        // The elapsed time is measured from the start time that already includes the random wait,
        // so the wait is not counted.
        requestTask.matchTask.reportRequestCost(System.currentTimeMillis() - requestTask.startTime, 0, requestTask.dynamicType);
    }
}
