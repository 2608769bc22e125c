/*
 * Runs multi-step verification chains as jobs and sends sub-account verification requests to the
 * network service. Each start method creates a unique job id, registers a VerifyJob under it in
 * the shared jobs map, builds the first BaseStatus step for that id and passes it to execute. It
 * then returns the job's subject, mapped through an extract method that turns a step's output into
 * a ChainOutput or an error. execute links each step to its job, records it as the job's current
 * task and stops when the job is canceled. The request methods subscribe to VerifyService calls
 * and route results and errors to a ResultCallback through CallbackConsumer and ErrorConsumer.
 */
package com.kuaishou.biz_account.verifysubaccount;

import android.os.SystemClock;
import android.text.TextUtils;

import callback.ResultCallback;

import app.verify.chain.BaseStatus;
import app.verify.chain.BaseStatus.ChainOutput;
import app.verify.chain.CaptchaVerifyChain;

import app.log3.ShopCodebaseLog;

import app.verify.CopyUserInfoList;
import app.verify.CredentialUserInfoList;
import app.verify.LoginAccountInfo;
import app.verify.LoginUserInfoList;
import app.verify.SubAccountVerifyInfo;
import app.verify.VerifyResult;
import app.verify.VerifyUserInfoList;

import com.kuaishou.biz_account.verifysubaccount.network.VerifyService;
import com.kuaishou.biz_account.verifysubaccount.network.model.LoginUserInfo;
import com.kuaishou.biz_account.verifysubaccount.status.AccountSelectStatus;
import com.kuaishou.biz_account.verifysubaccount.status.CaptchaPageValidateStatus;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.reddot.RedDotEventEntity;
import com.kuaishou.merchant.core.reddot.RedDotEventType;
import com.kuaishou.merchant.core.reddot.RedDotManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.CollectionUtils2;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class VerifyManager {

    /**
     * Tag for every ShopCodebaseLog line written by execute.
     */
    public static final String TAG = "VerifyManager";

    /**
     * Declared volatile so the double-checked locking in getInstance does not hand another thread
     * a partly constructed instance.
     */
    public volatile static VerifyManager instance;


    /**
     * Maps each job id to its job; the start methods add entries, and execute and getJobSubject
     * read them.
     */
    public Map<String, VerifyJob> jobs = new HashMap<>();

    /**
     * Shared by all instances; the atomic increment keeps two ids created in the same millisecond
     * with the same prefix distinct.
     */
    private static final AtomicLong JOB_SEQ = new AtomicLong();


    /**
     * Per-job state: task is the step last passed to execute, subject carries step results to
     * subscribers, and canceled makes execute skip later steps.
     */
    public static class VerifyJob {
        public BaseStatus task;

        public Map<Class<? extends BaseStatus>, BaseStatus> listeners = new HashMap<>();

        public PublishSubject<BaseStatus> subject = PublishSubject.create();

        public boolean canceled;
    }


    public static VerifyManager getInstance() {
        // When PatchProxy returns anything other than PatchProxyResult.class, that value becomes
        // the method's result and the body is skipped; the same guard opens most methods here.
        Object result = PatchProxy.apply(null, null, VerifyManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (VerifyManager) result;
        }

        // The outer check avoids taking the lock once the instance exists, and the inner check
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (VerifyManager.class) {
                if (instance == null) {
                    instance = new VerifyManager();
                }
            }
        }

        return instance;
    }

    /**
     * 启动账号选择流程
     */
    public Observable<ChainOutput> startAccountSelect() {
        Object result = PatchProxy.apply(null, this, VerifyManager.class, "5");
        if (result != PatchProxyResult.class) {
            return (Observable<ChainOutput>) result;
        }

        String jobId = createJobId("startAccountSelect");

        // The job must be registered before execute runs, because execute looks it up by id to
        // record the task and check cancellation.
        synchronized (this) {
            jobs.put(jobId, new VerifyJob());
        }

        BaseStatus base = AccountSelectStatus.create(jobId);
        execute(base);

        // A PublishSubject delivers only the items emitted after a caller subscribes, so the
        // caller receives the results that steps publish after that point.
        VerifyJob job = jobs.get(jobId);

        return job.subject
                .map(baseStatus -> {
                    return extractAccountSelectResult(baseStatus);
                });
    }

    /**
     * 启动验证码页面校验流程
     */
    public Observable<ChainOutput> startCaptchaPageValidate(String pageParams) {
        Object result = PatchProxy.applyOneRefs(pageParams, this, VerifyManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (Observable<ChainOutput>) result;
        }

        String jobId = createJobId("startCaptchaPageValidate");


        synchronized (this) {
            jobs.put(jobId, new VerifyJob());
        }

        // The first step is bound to the most recently created activity and receives pageParams
        // unchanged.
        BaseStatus base = CaptchaPageValidateStatus.create(jobId, App.Companion.getInstance().getLastCreatedActivity(), pageParams);
        execute(base);

        VerifyJob job = jobs.get(jobId);

        return job.subject
                .map((baseStatus) -> {
                    return extractCaptchaResult(baseStatus);
                });
    }

    /**
     * 启动去认证流程
     */
    public Observable<ChainOutput> goVerifyStatus(List<Long> dstId, Long uid) {
        Object result = PatchProxy.applyTwoRefs(dstId, uid, this, VerifyManager.class, "6");
        if (result != PatchProxyResult.class) {
            return (Observable<ChainOutput>) result;
        }
        String jobId = createJobId("goVerifyStatus");


        synchronized (this) {
            jobs.put(jobId, new VerifyJob());
        }


        // The chain's first step gets the job id, the target ids, the current activity and uid.
        BaseStatus base = CaptchaVerifyChain.createChain2(jobId, dstId, App.Companion.getInstance().getLastCreatedActivity(), uid);
        execute(base);

        VerifyJob job = jobs.get(jobId);

        return job.subject
                .map((baseStatus) -> {
                    return extractGoVerifyResult(baseStatus);
                });
    }

    /**
     * 提交选中的账号进行认证
     */
    public void verifyAccounts(List<LoginUserInfo> list, ResultCallback<LoginAccountInfo> callback) {
        if (PatchProxy.applyVoidTwoRefs(list, callback, this, VerifyManager.class, "8")) {
            return;
        }

        // The list is wrapped in LoginUserInfoList as the request body; a response goes through
        // dispatchResponse, and a failure goes to callback.onError.
        VerifyService.INSTANCE.queryLoginAccountInfo(new LoginUserInfoList(list))
                .subscribe((loginInfo) -> {
                    dispatchResponse(callback, loginInfo);
                }, new ErrorConsumer(callback));

    }

    /**
     * 拉取待认证的账号信息
     */
    public void fetchVerifyInfo(final ResultCallback<VerifyUserInfoList> callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, VerifyManager.class, "9")) {
            return;
        }

        VerifyService.INSTANCE.queryVerifyUserList()
                .subscribe(new CallbackConsumer<>(callback),
                        new ErrorConsumer(callback));
    }

    /**
     * 按 code 查询认证结果
     *
     * @param code 提交给后台的 code
     * @param callback 结果回调
     */
    public void queryCertification(int code, ResultCallback<CopyUserInfoList> callback) {
        if (PatchProxy.isSupport(VerifyManager.class) && PatchProxy.applyVoidTwoRefs(code, callback, this, VerifyManager.class, "11")) {
            return;
        }

        // The integer code is wrapped in VerifyResult as the request body.
        VerifyResult result = new VerifyResult(code);
        VerifyService.INSTANCE.subAccountCredentialCopy(result)
                .subscribe(new VerifyManager.CallbackConsumer<>(callback), new ErrorConsumer(callback));
    }

    /**
     * 拉取目标账号的认证状态
     */
    public void queryAccountStatus(List<Long> dstUserIdList, Long uid, ResultCallback<CredentialUserInfoList> callback) {
        if (PatchProxy.applyVoidThreeRefs(dstUserIdList, uid, callback, this, VerifyManager.class, "10")) {
            return;
        }

        // The target user ids and uid are sent together in one SubAccountVerifyInfo request.
        SubAccountVerifyInfo info = new SubAccountVerifyInfo(dstUserIdList, uid);

        VerifyService.INSTANCE.subAccountVerify(info)
                .subscribe(new VerifyManager.CallbackConsumer<>(callback), new ErrorConsumer(callback));
    }


    public final String createJobId(final String prefix) {
        Object result = PatchProxy.applyOneRefs(prefix, this, VerifyManager.class, "7");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // The id is the current thread's CPU time in milliseconds followed by the prefix and a
        // sequence number. For example, 1520, "goVerifyStatus" and 3 give "1520goVerifyStatus3".
        final String jobId = SystemClock.currentThreadTimeMillis() + prefix + JOB_SEQ.incrementAndGet();
        return jobId;
    }


    public PublishSubject<BaseStatus> getJobSubject(String jobId) {
        Object result = PatchProxy.applyOneRefs(jobId, this, VerifyManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (PublishSubject<BaseStatus>) result;
        }

        // Precondition: jobId must already be in jobs; for an unknown id jobs.get returns null and
        // dereferencing it throws NullPointerException.
        return jobs.get(jobId).subject;
    }


    /**
     * Adapts a ResultCallback to RxJava's success consumer by passing each emitted value to
     * onSuccess.
     */
    public static class CallbackConsumer<T> implements Consumer<T> {
        public ResultCallback<T> callback;

        public CallbackConsumer(ResultCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void accept(T t) throws Exception {
            if (PatchProxy.applyVoidOneRefs(t, this, CallbackConsumer.class, "1")) {
                return;
            }
            callback.onSuccess(t);
        }
    }


    /**
     * Passes a stream error to onError; when the callback is null, the error is ignored.
     */
    public static class ErrorConsumer implements Consumer<Throwable> {

        public ResultCallback callback;

        public ErrorConsumer(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            if (PatchProxy.applyVoidOneRefs(throwable, this, ErrorConsumer.class, "1")) {
                return;
            }
            if (callback != null) {
                callback.onError(throwable);
            }
        }
    }


    /**
     * Runs one step of a job's chain. A null step or a step with a null context is not run. The
     * second case is logged with the step's name.
     */
    @SuppressWarnings("unchecked")
    public void execute(BaseStatus baseStatus) {
        if (PatchProxy.applyVoidOneRefs(baseStatus, this, VerifyManager.class, "3")) {
            return;
        }

        if (baseStatus == null) {
            return;
        }

        if (baseStatus.getContext() == null) {
            ShopCodebaseLog.debug(TAG, " exec fail: " + baseStatus.getName());
            return;
        }


        // 未带 jobId 的节点沿用上一个节点的 jobId
        if (TextUtils.isEmpty(baseStatus.getContext().jobId) && baseStatus.getPrevious() != null) {
            baseStatus.getContext().jobId = baseStatus.getPrevious().getContext().jobId;
        }

        // A step whose job id is empty or not in jobs still runs, but nothing is recorded for it.
        if (!TextUtils.isEmpty(baseStatus.getContext().jobId) && jobs.get(baseStatus.getContext().jobId) != null) {
            jobs.get(baseStatus.getContext().jobId).task = baseStatus;

            // The task is recorded before this check, so a canceled job still holds the step it
            // stopped at.
            if (jobs.get(baseStatus.getContext().jobId).canceled) {
                ShopCodebaseLog.debug(TAG, " exec fail: " + baseStatus.getName() + " job is canceled");
                return;
            }
        }

        ShopCodebaseLog.debug(TAG, " exec : " + baseStatus.getName());

        baseStatus.execute();
    }

    /**
     * 取出去认证流程的结果，出错时抛出异常
     */
    public static ChainOutput extractGoVerifyResult(BaseStatus data) throws Exception {
        // Three cases: no output throws "task exec failed!"; an output without an error is
        // returned; an error is rethrown as is when it is an Exception, and otherwise it is
        // wrapped in a new Exception.
        if (data.getOutput() == null) {
            throw new Exception("task exec failed!");
        } else {
            if (data.getOutput().error == null) {
                return data.getOutput();
            } else {
                if (data.getOutput().error instanceof Exception) {
                    throw (Exception) data.getOutput().error;
                } else {
                    throw new Exception(data.getOutput().error);
                }
            }
        }
    }


    /**
     * 取出验证码页面校验流程的结果，出错时抛出异常
     */
    public static ChainOutput extractCaptchaResult(BaseStatus data) throws Exception {
        // Same three cases as extractGoVerifyResult, applied to the captcha page flow's step.
        if (data.getOutput() == null) {
            throw new Exception("task exec failed!");
        } else {
            if (data.getOutput().error == null) {
                return data.getOutput();
            } else {
                if (data.getOutput().error instanceof Exception) {
                    throw (Exception) data.getOutput().error;
                } else {
                    throw new Exception(data.getOutput().error);
                }
            }
        }
    }

    /**
     * 取出账号选择流程的结果，出错时抛出异常
     */
    public static ChainOutput extractAccountSelectResult(BaseStatus data) throws Exception {
        // Same three cases as extractGoVerifyResult, applied to the account selection flow's step.
        if (data.getOutput() == null) {
            throw new Exception("task exec failed!");
        } else {
            if (data.getOutput().error == null) {
                return data.getOutput();
            } else {
                if (data.getOutput().error instanceof Exception) {
                    throw (Exception) data.getOutput().error;
                } else {
                    throw new Exception(data.getOutput().error);
                }
            }
        }
    }

    /**
     * 无需切换登录账号时回调 onEmpty，否则回调返回的账号信息
     */
    public static void dispatchResponse(ResultCallback<LoginAccountInfo> callback, LoginAccountInfo loginInfo) throws Exception {
        // onEmpty is called only when a current login name is present and the change-login list is
        // empty. For example, a name with zero switchable accounts gives onEmpty, while an empty
        // name, or a name with one switchable account, gives onSuccess.
        if (!loginInfo.isCurrentLoginNameEmpty()
                && CollectionUtils2.isEmpty(loginInfo.getMChangeLoginList())
        ) {
            callback.onEmpty();
        } else {
            callback.onSuccess(loginInfo);
        }
    }

    /**
     * Copies the profile's account verify status into a RED_DOT_MINE event; a null info or a null
     * mProfileInfo sends nothing.
     */
    public void updateRedDot(KSMUserProfileInfo info){
        if (PatchProxy.applyVoidOneRefs(info, this, VerifyManager.class, "12")) {
            return;
        }

        if (info != null && info.mProfileInfo != null) {
            RedDotEventEntity entity = new RedDotEventEntity();
            entity.accountVerifyStatus = info.mProfileInfo.mAccountVerifyStatus;
            RedDotManager.getInstance().sendEvent(RedDotEventType.RED_DOT_MINE, entity);
        }
    }

}
