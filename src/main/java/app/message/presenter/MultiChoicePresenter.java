/*
 * Drives one message row's checkbox and selection during multi-select. onBind takes the row's
 * message and the injected selection state: the choice-state observable, the selected-key set, the
 * limit, the allowed types, the disabled seqs and the report settings. onCreateView applies the
 * current state and then follows its changes on the main scheduler, each time updating the
 * checkbox, the row's clickability and, through the parent MessageCardHost, the content width. A
 * tap on the row runs toggleSelection, which checks the limit, disabled messages, report period
 * and time span before adding or removing the message key and, in report mode, its sent time.
 */
package app.message.presenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.bind.ValueHolder;
import app.common.MessageConverter;
import app.config3.ContextRes;
import app.config3.ViewIds;
import app.observable.ValueObservable;
import app.scheduler.SchedulerHolder;
import app.util.ViewBinder;

import com.kuaishou.merchant.message.log.BusinessLogger;
import com.kuaishou.merchant.message.util.MsgUIUtils;
import com.kuaishou.merchant.message.widget.MessageItemLinearLayout;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.toast.KSToast;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifmaker.mvps.utils.observable.ObservableSet;
import com.velbeno.gifshow.message.constant.MessageConstant;

import java.util.TreeSet;

public class MultiChoicePresenter extends PresenterV2 {

    public static final String TAG = "MsgItemMultiChoicePresenter";
    public int choiceState;
    public KwaiMsg message;
    public String targetId;

    public MessageItemLinearLayout itemLayout;
    // 选择框
    public CheckBox checkBox;
    // 消息内容的容器
    public ViewGroup contentContainer;
    // 多选支持的消息类型
    public ObservableSet<Integer> msgTypes;
    // 禁用的消息id
    public ObservableSet<Long> disabledMsgIds;
    public ObservableSet<String> selectedMsgKeys;
    public ValueHolder<Integer> choiceLimit;
    public ValueObservable<Integer> choiceStateObservable;
    public MessageCardHost parentHost;

    // region 专门用于聊天记录举报相关字段的处理
    // 当前是否是针对会话的举报
    public ValueHolder<Boolean> isFromReport;
    // 往前支持举报的时间
    public ValueHolder<Long> reportPastPeriod;
    // 单次举报的时长范围周期约束
    public ValueHolder<Long> reportDuration;

    // 已选消息的发送时间
    public ValueHolder<TreeSet<Long>> selectedDurations;
    // endregion

    public MultiChoicePresenter(PresenterV2 parentPresenter) {
        // A parent that is not a MessageCardHost leaves parentHost null, which turns off content
        // resizing in updateContentWidth.
        if (parentPresenter instanceof MessageCardHost) {
            this.parentHost = (MessageCardHost) parentPresenter;
        }
    }

    @Override
    public void onBind() {
        super.onBind();
        message = (KwaiMsg) inject("LIST_ITEM");
        targetId = (String) inject("TARGET_ID");
        choiceStateObservable = (ValueObservable) inject("MSG_MULTI_CHOICE_STATE");
        selectedMsgKeys = (ObservableSet) inject("MSG_MULTI_CHOSE_MSG_LIST");
        choiceLimit = injectRef("MSG_MULTI_CHOICE_LIMIT");
        msgTypes = (ObservableSet) inject("MSG_MULTI_CHOICE_MSG_TYPES");
        disabledMsgIds = (ObservableSet) inject("MSG_MULTI_DISABLE_MSG_IDS");
        isFromReport = injectRef("IS_FROM_REPORT_CENTER");
        reportPastPeriod = injectRef("REPORT_V3_PAST_PERIOD");
        reportDuration = injectRef("REPORT_V3_START_END_DURATION");
        selectedDurations = injectRef("REPORT_V3_MSG_SELECT_DURATION");
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        checkBox = (CheckBox) ViewBinder.findView(rootView, ViewIds.multi_check_box);
        itemLayout = (MessageItemLinearLayout) ViewBinder.findView(rootView, ViewIds.message_item_layout);
        contentContainer = (ViewGroup) ViewBinder.findView(rootView, ViewIds.message_content_container);
        ViewBinder.bindClickListener(rootView, this::onCheckClicked, ViewIds.message_item_layout);
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        // Applying the current value first makes the row correct before the observable emits
        // anything. The subscription is disposed together with the presenter.
        applyChoiceState(choiceStateObservable.getValue().intValue());
        addToAutoDisposes(choiceStateObservable
                .observable()
                .observeOn(SchedulerHolder.MAIN_SCHEDULER)
                .subscribe(
                        this::applyChoiceState,
                        MultiChoicePresenter::logChoiceError)
        );
    }

    public final void applyChoiceState(@MessageConstant.MultiChoiceState int state) {
        // choiceState is stored so that toggleSelection can apply its state-2 limit check.
        choiceState = state;
        updateCheckBoxState(state);
        updateContentWidth(state);
    }

    public final void updateContentWidth(@MessageConstant.MultiChoiceState int state) {
        // Only messages whose sender equals targetId are resized, and a host width of 0 means no
        // resizing.
        if (parentHost == null || !TextUtils.equals(message.getSender(), targetId)) {
            return;
        }
        int width = parentHost.getItemWidth();
        if (width == 0) {
            return;
        }
        ViewGroup content = contentContainer;
        // Only the container's first child is resized. Its width is bounded by MsgUIUtils with a
        // flag that is true in every state other than 0.
        View view = content.getChildAt(0);
        if (view == null) {
            BusinessLogger.logMessage(TAG, "message item content null");
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = MsgUIUtils.getBoundedWidth(getActivity(), width, state != 0);
            view.setLayoutParams(params);
        }
    }

    public final void updateCheckBoxState(@MessageConstant.MultiChoiceState int state) {
        boolean enableChoose = isSelectable();
        boolean checked = selectedMsgKeys.contains(MessageConverter.buildMessageKey(message));
        switch (state) {
            case 0:
                // 原始状态
                checkBox.setVisibility(View.GONE);
                checkBox.setEnabled(true);
                itemLayout.setInterceptAll(false);
                itemLayout.setClickable(false);
                break;
            // State 1 resets alpha and shows an enabled box for selectable messages. Disabled seqs
            // get a disabled box on a half-faded row. Anything else keeps its space with an
            // invisible box.
            case 1:
                itemLayout.setAlpha(1.0f);
                if (enableChoose) {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setEnabled(true);
                } else if (isDisabledMsg()) {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setEnabled(false);
                    itemLayout.setAlpha(0.5f);
                } else {
                    checkBox.setVisibility(View.INVISIBLE);
                    checkBox.setEnabled(false);
                }
                checkBox.setEnabled(enableChoose);
                itemLayout.setInterceptAll(true);
                if (isReportMode()) {
                    // In report mode, blocked rows stay clickable so that a tap reaches
                    // toggleSelection and shows why it is refused.
                    itemLayout.setClickable(enableChoose || isDisabledMsg() || isBeyondReportPeriod() || isOutOfDurationRange());
                } else {
                    itemLayout.setClickable(enableChoose);
                }
                break;
            // State 2 leaves the box disabled except in report mode, where the whole row is faded
            // and the box enabled. The row is clickable in every case.
            case 2:
                if (enableChoose) {
                    checkBox.setVisibility(View.VISIBLE);
                } else if (isDisabledMsg()) {
                    checkBox.setVisibility(View.VISIBLE);
                    itemLayout.setAlpha(0.5f);
                } else {
                    checkBox.setVisibility(View.INVISIBLE);
                }
                checkBox.setEnabled(false);
                if (isReportMode()) {
                    itemLayout.setAlpha(0.5f);
                    checkBox.setEnabled(true);
                }
                itemLayout.setInterceptAll(true);
                itemLayout.setClickable(true);
                break;
            default:
                break;
        }

        // The checked mark is refreshed from the selected-key set in every state, including state
        // 0 where the box is hidden.
        checkBox.setChecked(checked);
    }


    private void onCheckClicked(View ignored) {
        toggleSelection(ignored);
    }

    public final void toggleSelection(View view) {
        // region 约束非报告举报逻辑 最大限制
        if (choiceState == 2
                && selectedMsgKeys.size() >= choiceLimit.get() && !checkBox.isChecked()) {
            KSToast.makeWithText(ContextRes.APP_CONTEXT, "最多可选" + String.valueOf(choiceLimit.get()) + "条证据");
            return;
        }
        // endregion
        // region 已被禁用
        if (!isSelectable() && isDisabledMsg()) {
            KSToast.makeWithText(ContextRes.APP_CONTEXT, "已举报过该条记录");
            return;
        }
        // endregion
        // region 会话举报支持的范围
        if (isBeyondReportPeriod()) {
            KSToast.makeWithText(ContextRes.APP_CONTEXT, "仅支持举报近" + formatDuration(reportPastPeriod.get()) + "的会话");
            return;
        }
        if (isOutOfDurationRange()) {
            KSToast.makeWithText(ContextRes.APP_CONTEXT, "证据时间跨度不可超过" + formatDuration(reportDuration.get()));
            return;
        }
        // endregion
        if (checkBox.isChecked()) {
            removeSelectedTime(message.getSentTime());
            selectedMsgKeys.remove(MessageConverter.buildMessageKey(message));
        } else {
            // This second check stops adding only once more than the limit is already selected,
            // and it returns without a toast.
            if (selectedMsgKeys.size() > choiceLimit.get()) {
                return;
            }
            addSelectedTime(message.getSentTime());
            selectedMsgKeys.add(MessageConverter.buildMessageKey(message));
        }
        // The box is flipped after the set has changed, so a later updateCheckBoxState reading the
        // set agrees with it.
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * 是否是会话举报
     */
    public final boolean isReportMode() {
        // Boolean.TRUE.equals treats a null holder value as not being report mode.
        return Boolean.TRUE.equals(isFromReport.get());
    }

    public final boolean isDisabledMsg() {
        return disabledMsgIds.contains(message.getSeq());
    }

    public final boolean isSelectable() {
        // In report mode a disabled seq is never selectable. Otherwise the message type must be
        // allowed and the message state must be 1 or 3.
        if (isReportMode() && isDisabledMsg()) {
            return false;
        }
        return msgTypes.contains(message.getMsgType())
                && (message.getMessageState() == 3
                || message.getMessageState() == 1);
    }

    public final boolean isBeyondReportPeriod() {
        // A period of 0 or less turns the check off. For example, with 86,400,000 ms, a message
        // sent more than a day before now is beyond the period.
        if (reportPastPeriod.get() <= 0) {
            return false;
        }
        return message.getSentTime() < System.currentTimeMillis() - reportPastPeriod.get();
    }

    public final boolean isOutOfDurationRange() {

        // A span of 0 or less, or no selected times yet, lets any message through.
        if (reportDuration.get() <= 0) {
            return false;
        }
        if (selectedDurations.get() != null && selectedDurations.get().size() > 0) {
            long start = selectedDurations.get().first();
            long end = selectedDurations.get().last();
            long current = message.getSentTime();
            // Times inside the current selection never widen it; for times outside it, the
            // distance is measured from the far end. For example, with selected times 1,000 and
            // 5,000 and a span of 10,000, 500 passes because 5,000 - 10,000 is below it. 20,000 is
            // refused because it exceeds 1,000 + 10,000.
            if (current >= start && current <= end) {
                return false;
            }
            long span = reportDuration.get();
            if (current < start) {
                return current < end - span;
            } else {
                return current > start + span;
            }
        }
        return false;
    }

    public final void removeSelectedTime(Long sentTime) {
        // Non-positive times are never recorded, so they are skipped here. Removal touches the set
        // only in report mode and drops every entry equal to the time.
        if (sentTime <= 0) {
            return;
        }
        if (isReportMode() && selectedDurations.get() != null) {
            selectedDurations.get().removeIf(time -> time.equals(sentTime));
        }


    }

    public final void addSelectedTime(Long sentTime) {
        // In report mode the holder must already contain a set, because it is not null-checked
        // here. The TreeSet keeps one entry per time, so messages with equal sent times share a
        // single entry.
        if (sentTime <= 0) {
            return;
        }
        if (isReportMode()) {
            selectedDurations.get().add(sentTime);
        }
    }

    public final String formatDuration(Long duration) {
        // Whole hours come from integer division. Under 72 hours the result shows hours, otherwise
        // whole days: 48 h gives "48h", 100 h gives "4天" and 168 h gives "7天".
        long hour = duration / (60 * 60 * 1000);
        if (hour < 72) {
            return hour + "h";
        } else {
            return hour / 24 + "天";
        }
    }

    public static void logChoiceError(Throwable throwable) throws Exception {
        // Serves as the subscription's error callback and only logs, so after an error the row
        // stops following state changes.
        BusinessLogger.logError(TAG, "msg item choice state change error", throwable);
    }
}
