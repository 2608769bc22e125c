/*
 * Drives multi-select mode on the chat page for picking messages to report. It watches a shared
 * choice-state value and a shared set of chosen message keys. It swaps the normal bottom bar for a
 * choice panel that is inflated lazily, and keeps the count text and the confirm button in step
 * with the selection. On confirm, the path depends on whether injected common-report params are
 * present. With them, the selection size is checked against a min/max range, the chosen messages
 * are posted on RxBus and the activity finishes. Without them, a JSON report request is built from
 * the page list and submitted, and the response resets the state to 0.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.MessageConverter;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.api.bridge.beans.CheckedMsg;
import com.kuaishou.merchant.core.api.bridge.beans.CsReportParams;
import com.kuaishou.merchant.core.api.bridge.beans.ReportMsgCallback;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kuaishou.merchant.core.views.KwaiRadiusStyles;
import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.chat.base.MsgChatPageList;
import com.kuaishou.merchant.message.chat.base.data.ReportMsg;
import com.kuaishou.merchant.message.chat.base.data.ReportReason;
import com.kuaishou.merchant.message.log.BusinessLogger;
import com.kuaishou.merchant.message.network.request.ReportRequest;
import com.kuaishou.merchant.message.network.response.MerchantActionResponse;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.toast.KSToast;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifmaker.mvps.utils.observable.ObservableSet;
import com.velbeno.gifshow.message.constant.MessageConstant;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.retrofit.consumer.ResponseConsumer;
import com.velbeno.retrofit.model.KwaiException;
import com.velbeno.utility.TextUtils;
import com.velbeno.widget.selector.view.SelectShapeTextView;

import app.util.ViewBinder;

import app.config3.ContextRes;
import app.config3.ColorRes2;
import app.config3.ResIds;
import app.config3.ViewIds;

import app.resource2.ResourceUtils;

import app.bind.ValueHolder;

import app.message.user.UserSimpleInfoManager;

import selector.DrawableBuilder;

import app.registry.ProviderRegistry;

import merchant.message.api.MessageApi;

import util.CollectionUtils2;
import utils.NetworkUtils2;

import json.GsonProvider;

import errorlog.ErrorLogger;

import state.ValueObservable;

import schedulers.SchedulerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MsgChatMultiChoicePresenter extends PresenterV2 {

    public static final String TAG = "MsgChatMultiChoicePresenter";

    public ViewStub  choiceStub;
    public View      normalBar;
    public View      choicePanel;
    public TextView countText;
    public SelectShapeTextView confirmButton;
    public View      closeView = null;
    public String      targetId;
    public ReportReason                   reportReason;
    /**
     * Shared mode value: 0 leaves multi-select and empties the chosen set. This presenter writes 1
     * or 2 from the selection size and 0 after a report response.
     */
    public ValueObservable<Integer>       multiChoiceState;
    /**
     * Holds keys from MessageConverter.buildMessageKey, which both result builders match against
     * the page-list items.
     */
    public ObservableSet<String>          chosenMsgIds;
    /**
     * Read raw for the count text and the state-2 check. Only the common-report toast replaces a
     * non-positive value with 10.
     */
    public ValueHolder<Integer>           choiceLimit;
    // 举报公共能力增加最小选择数量
    public ValueHolder<Integer> minSelectCount;
    /**
     * May be absent. Both result builders then return an empty message list.
     */
    @Nullable
    public MsgChatPageList                pageList;
    public MsgDetailLogger detailLogger;
    // 已选择的消息条数
    public int selectedCount = 0;
    // 举报公共能力的参数
    public ValueHolder<CsReportParams> csReportParams;

    @Override
    public void doInject() {
        // The three ValueHolder fields come from injectRef and are read through get() at each use
        // rather than being copied here.
        this.targetId = (String) inject("TARGET_ID");
        this.reportReason = (ReportReason) inject("MSG_REPORT_REASON");
        this.multiChoiceState = (ValueObservable<Integer>) inject("MSG_MULTI_CHOICE_STATE");
        this.chosenMsgIds = (ObservableSet<String>) inject("MSG_MULTI_CHOSE_MSG_LIST");
        this.choiceLimit = injectRef("MSG_MULTI_CHOICE_LIMIT");
        // injectOptional allows a missing page list, so every reader of pageList checks it for
        // null.
        this.pageList = (MsgChatPageList) injectOptional("PAGE_LIST");
        this.detailLogger = (MsgDetailLogger) inject("MSG_DETAIL_LOGGER");
        this.csReportParams = injectRef("key_cs_report_v3");
        this.minSelectCount = injectRef("REPORT_V3_MSG_SELECT_MIN_COUNT");
    }

    @Override
    public void doBindView(View view) {
        super.doBindView(view);
        // The panel itself is inflated later from this stub, on the first state change.
        this.choiceStub = (ViewStub) ViewBinder.findView(view, ViewIds.multiChoiceStub);
        this.normalBar = ViewBinder.findView(view,ViewIds.normalBar);
        // May be null when the layout has no close view; onBind checks it before setting a
        // listener.
        closeView = ViewBinder.findView(view,ViewIds.closeView);
    }

    @Override
    public void onBind() {
        super.onBind();
        // Both handlers touch views, so both streams are observed on the main scheduler. Errors go
        // to the static loggers, not to the UI.
        addToAutoDisposes(multiChoiceState.observable()
                .observeOn(SchedulerHolder.main)
                .subscribe(this::onMultiChoiceStateChanged,
                        MsgChatMultiChoicePresenter::logMultiChoiceStateError));
        addToAutoDisposes(chosenMsgIds.observable()
                .observeOn(SchedulerHolder.main)
                .subscribe(this::onMsgChoiceChanged,
                        MsgChatMultiChoicePresenter::logMsgChoiceError));
        // A listener is set only in the common-report flow; otherwise this method leaves the close
        // view untouched.
        if (closeView != null && csReportParams.get() != null) {
            closeView.setOnClickListener(new SafeClickListener() {
                @Override
                public void doClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * Inflates the panel first so that the visibility switch has a view to act on. Every non-zero
     * state, 1 or 2, shows the panel again and logs the popup show.
     */
    public final void onMultiChoiceStateChanged(@MessageConstant.MultiChoiceState int state) {
        initChoiceView();
        // 状态 0 表示退出多选
        boolean isNormalState = state == 0;
        // 重置选择
        if (isNormalState) {
            // Leaving multi-select drops the selection, so the next session starts empty.
            chosenMsgIds.clear();
        }
        setChoicePanelVisible(!isNormalState);
    }

    public final void initChoiceView() {
        // A ViewStub can be inflated only once, so a non-null choicePanel marks the inflation as
        // already done.
        if (choicePanel == null) {
            choicePanel = choiceStub.inflate();
            countText =  choicePanel.findViewById(ViewIds.choiceCountText);
            confirmButton =  choicePanel.findViewById(ViewIds.confirmButton);
            confirmButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void doClick(View v) {
                    if (csReportParams.get() != null) {
                        // 公共举报 返回消息信息
                        int currentMinCount = minSelectCount != null ? (minSelectCount.get() >= 0 ? minSelectCount.get():5):5;
                        int currentMaxCount = choiceLimit != null ? ((choiceLimit.get() > 0 ? choiceLimit.get():10)):10;
                        if (selectedCount < currentMinCount) {
                            KSToast.makeWithText(ContextRes.selectLimitTip,"最少选择"+currentMinCount+"条，最多选择"+currentMaxCount+"条聊天记录");
                            return;
                        }
                        sendCheckedMsgsAndFinish();
                    } else {
                        // 非公共举报 直接调举报
                        submitReport();
                        // The click is logged only on this path.
                        detailLogger.logConfirmReportButtonClick();
                    }
                }
            });
            // Must run after setOnClickListener, which makes the button clickable again. This call
            // then disables it until something is chosen.
            resetSelectionUi();
        }
    }

    public final void resetSelectionUi() {
        // Shows the current count over the raw limit and disables confirm. Runs after the first
        // inflation and whenever the selection empties.
        updateCountText(selectedCount, choiceLimit.get());
        setConfirmButtonEnabled(false);
    }

    public final void setChoicePanelVisible(boolean shouldVisible) {
        if (choicePanel == null) {
            return;
        }
        choicePanel.setVisibility(shouldVisible ? View.VISIBLE : View.GONE);
        // The panel and the normal bar are always shown one at a time, never together.
        normalBar.setVisibility(shouldVisible ? View.GONE : View.VISIBLE);
        if (shouldVisible) {
            detailLogger.logConfirmReportPopupShow();
        }
    }

    public final void setConfirmButtonEnabled(boolean shouldEnable) {
        if (confirmButton == null) {
            return;
        }
        // The background is rebuilt on each call as a fully rounded solid shape.
        // setClickable(false) is what stops taps while disabled.
        int backResId = shouldEnable ? ColorRes2.confirmEnabledBackground
                : ColorRes2.confirmDisabledBackground;
        Drawable backDrawable = new DrawableBuilder()
                .solidColor(
                        ResourceUtils.getColor(backResId))
                .radiusStyle(KwaiRadiusStyles.FULL)
                .build();
        confirmButton.setBackground(backDrawable);
        confirmButton.setTextColor(
                ResourceUtils.getColor(
                        shouldEnable ? ColorRes2.confirmEnabledText : ColorRes2.confirmDisabledText));
        confirmButton.setClickable(shouldEnable);
    }

    public final void updateCountText(int currentSelected, int totalLimit) {
        if (countText == null) {
            return;
        }
        // The format resource takes the selected count and the limit, for example 3 and 10.
        String text = getContext().getString(ResIds.selectedCountFormat,
                currentSelected, totalLimit);
        countText.setText(text);
    }

    public final void onMsgChoiceChanged(Set<String> chosenMsgIds) {
        // A null or empty set resets the count to 0 and disables confirm, without touching the
        // mode value.
        if (CollectionUtils2.isEmpty(chosenMsgIds)) {
            selectedCount = 0;
            resetSelectionUi();
            return;
        }
        selectedCount = chosenMsgIds.size();
        updateCountText(chosenMsgIds.size(), choiceLimit.get());
        setConfirmButtonEnabled(true);
        // 达到上限为状态 2，否则为状态 1
        if (chosenMsgIds.size() >= choiceLimit.get()) {
            multiChoiceState.setValue(2);
        } else {
            multiChoiceState.setValue(1);
        }
    }

    public final void sendCheckedMsgsAndFinish() {
        // The chosen messages are dispatched before the activity finishes.
        ReportMsgCallback reportMsgCallback = new ReportMsgCallback();
        reportMsgCallback.setCheckedMsgIds(getCheckedMsgs());
        RxBus.INSTANCE.dispatch(reportMsgCallback);
        if (getActivity() != null ) {
            getActivity().finish();
        }

    }

    /**
     * Walks the page items in list order, not in the order they were chosen. Only chosen messages
     * in state 3 or 1 are kept, so the result can be shorter than the chosen set.
     */
    public final List<CheckedMsg> getCheckedMsgs() {
        List<CheckedMsg> list = new ArrayList<>();
        List<KwaiMsg> msgs = pageList != null ? pageList.getItems() : null;
        if (chosenMsgIds.isEmpty() || CollectionUtils2.isEmpty(msgs)) {
            return list;
        }
        for (KwaiMsg msg : msgs) {
            if (chosenMsgIds.contains(MessageConverter.buildMessageKey(msg))) {
                // 公共举报只带回状态为 3 或 1 的消息
                if (msg.getMessageState() == 3 || msg.getMessageState() == 1) {
                    list.add(new CheckedMsg(msg.getSeq(), msg.getSentTime(), MessageConverter.buildMessageKey(msg)));
                }
            }
        }
        return list;
    }

    public final void submitReport() {
        // 按服务 id 取举报接口
        addToAutoDisposes(((MessageApi) ProviderRegistry.getProvider(1785634953)).report(buildReportJson()).map(new ResponseConsumer<>())
                .subscribe(this::handleReportResponse, MsgChatMultiChoicePresenter::handleReportError));
    }

    /**
     * Unlike getCheckedMsgs, a chosen message in any other state becomes a (0, 0) placeholder, so
     * there is one entry per chosen message found in the page list. Example: A (state 1, seq 7)
     * and B (state 2) give [(7, A's time), (0, 0)]. The request is wrapped under the key "param"
     * before Gson serializes it.
     */
    public final String buildReportJson() {
        ReportRequest request = new ReportRequest();
        request.mBuyerId = targetId;
        request.mSendSysMessage = reportReason.mSendSysMsg;
        request.mReportType = reportReason.mType;
        List<KwaiMsg> msgs = pageList != null ? pageList.getItems() : null;
        List<ReportMsg> reportMsgs = new ArrayList<>();
        if (!chosenMsgIds.isEmpty() && !CollectionUtils2.isEmpty(msgs)) {
            for (KwaiMsg msg : msgs) {
                if (chosenMsgIds.contains(MessageConverter.buildMessageKey(msg))) {
                    if (msg.getMessageState() == 3 || msg.getMessageState() == 1) {
                        reportMsgs.add(new ReportMsg(msg.getSeq(), msg.getSentTime()));
                    } else {
                        // 其他状态的消息占位
                        reportMsgs.add(new ReportMsg(0L,0L));
                    }
                }
            }
        }
        request.mReportMsgs = reportMsgs;
        Map<String, Object> param = new HashMap<>();
        param.put("param", request);
        return GsonProvider.gson.toJson(param);
    }

    /**
     * Every response ends multi-select, whether or not it carries error text. It then refetches
     * the target's user info.
     */
    private void handleReportResponse(MerchantActionResponse response) throws Exception {
        if (TextUtils.isEmpty(response.mErrorMsg)) {
            ToastUtils.showResToast(ResIds.reportSuccess);
        } else {
            ToastUtils.showTextToast(response.mErrorMsg);
        }
        multiChoiceState.setValue(0);
        loadUserInfo();
    }

    public static void handleReportError(Throwable throwable) throws Exception {
        // instanceof is false for null, so a null throwable falls through to the log. A
        // KwaiException shows its message as a toast, or an empty string when it has none.
        if (throwable != null && throwable instanceof KwaiException) {
            KwaiException kwaiException = (KwaiException) throwable;
            String msg = TextUtils.isEmpty(kwaiException.getMessage()) ? "" : kwaiException.getMessage();
            ToastUtils.showTextToast(msg);
        } else {
            BusinessLogger.logError(TAG, "report error", throwable);
        }
    }
    
    public final void loadUserInfo() {
        // Skipped without a network connection. Otherwise the result is observed on the main
        // scheduler and failures are logged.
        if (!NetworkUtils2.isNetworkConnected(App.Companion.get().getApplication())) {
            return;
        }
        IMChatTargetRequest request =
                new IMChatTargetRequest(targetId);
        addToAutoDisposes(UserSimpleInfoManager.getInstance().fetchUserInfo(request)
                .observeOn(SchedulerHolder.main)
                .subscribe(MsgChatMultiChoicePresenter::onUserInfoLoaded,
                        MsgChatMultiChoicePresenter::logUserInfoError));
    }

    public static void onUserInfoLoaded(UserSimpleInfo info) throws Exception {
    }

    public static void logMultiChoiceStateError(Throwable throwable) throws Exception {
        BusinessLogger.logError(TAG, "multi choice state changed error", throwable);
    }

    public static void logMsgChoiceError(Throwable throwable) throws Exception {
        BusinessLogger.logError(TAG, "onMsgChoiceChanged error", throwable);
    }

    public static void logUserInfoError(Throwable throwable) throws Exception {
        ErrorLogger.logError(TAG,
                "getUserInfoFromNet fail", throwable);
    }
}
