/*
 * Renders a question-list message as a title plus one tappable line per question. onBind takes the
 * target, list item, sender subject and showRealTime from injection. onViewCreated finds the title
 * and container views, and onCreateView rebuilds the container's children from the message's
 * question list. Each tap goes to sendQuestionPick, which, depending on the question's code,
 * either emits a KIMPickCSQuestionMsg through msgSender or opens the question's message string
 * with the registered UriRouter.
 */
package app.message.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import common.CollectionUtils;
import app.color2.ColorHelper;
import app.config3.DimenRes2;
import app.config3.ViewIds;
import app.net.model.NetworkResponse;
import app.registry.ProviderRegistry;
import app.resource2.ResourceUtils;
import app.uri2.UriRouter;
import app.util.ViewBinder;

import com.kuaishou.merchant.message.chat.base.data.MsgSendData;
import com.kuaishou.merchant.message.sdk.message.KIMCSQuestionListMsg;
import com.kuaishou.merchant.message.sdk.message.KIMPickCSQuestionMsg;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;

import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;

public class CsQuestionListPresenter extends PresenterV2 implements MessageCardHost {

    public static final String TAG = "IMCSQuestionListMsgPresenter";
    public Subject<MsgSendData> msgSender;
    public int targetType;
    public String targetId;
    public KwaiMsg listItem;
    public KEmojiTextView contentText;
    public LinearLayout questionContainer;
    public boolean showRealTime;

    @Override
    public void onBind() {
        // TARGET_TYPE and MESSAGE_SHOW_REAL_TIME are unboxed, so injection must supply non-null
        // values for both.
        targetType = (Integer) inject("TARGET_TYPE");
        targetId = (String) inject("TARGET_ID");
        listItem = (KwaiMsg) inject("LIST_ITEM");
        msgSender = (Subject) inject("MSG_SENDER");
        showRealTime = (Boolean) inject("MESSAGE_SHOW_REAL_TIME");
    }

    @Override
    public int getItemWidth() {
        // MultiChoiceUtils.getSelectableCount returns 0 for any host, so MultiChoicePresenter
        // skips content resizing for this card.
        return MultiChoiceUtils.getSelectableCount(this);
    }

    @Override
    public int getLayoutId() {
        return ViewIds.item_cs_question_message;
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> integerIntegerPair) {

    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        contentText = (KEmojiTextView) ViewBinder.findView(rootView, ViewIds.cs_question_title);
        questionContainer = (LinearLayout) ViewBinder.findView(rootView, ViewIds.cs_question_container);
    }


    @Override
    public void onCreateView() {
        if (!(listItem instanceof KIMCSQuestionListMsg)) {
            return;
        }
        KIMCSQuestionListMsg questionListMessage = (KIMCSQuestionListMsg) listItem;
        contentText.setText(com.velbeno.utility.TextUtils.emptyIfNull(questionListMessage.getQuestionTitle()));
        // Children are cleared before the empty check, so a reused row never keeps questions from
        // a previously bound message, even when the new list is empty.
        questionContainer.removeAllViews();
        List<NetworkResponse> questions = questionListMessage.getQuestions();
        if (CollectionUtils.isEmpty(questions)) {
            return;
        }
        for (NetworkResponse question : questions) {
            // Null entries are skipped, so there can be fewer lines than list entries.
            if (question == null) {
                continue;
            }
            TextView view = createQuestionView(getContext());
            // The visible text is the question's getUrl value, which sendQuestionPick also passes
            // into the pick message.
            view.setText(com.velbeno.utility.TextUtils.emptyIfNull(question.getUrl()));
            view.setOnClickListener(v -> onQuestionClicked(questionListMessage, question, v));
            questionContainer.addView(view);
        }

    }

    @Override
    public List<BaseTab> getOptions() {
        List<BaseTab> options = new ArrayList<>();
        // Unlike the order card, this card puts the ConfigurableTab first and the DiscoverTab
        // second, with no state-dependent tab.
        options.add(new ConfigurableTab(showRealTime));
        options.add(new DiscoverTab());
        return options;
    }

    private void onQuestionClicked(KIMCSQuestionListMsg listMsg, NetworkResponse question, View ignored) {
        sendQuestionPick(listMsg, question);
    }

    public final void sendQuestionPick(@NonNull KIMCSQuestionListMsg listMsg, @NonNull NetworkResponse question) {
        // Taps on a list sent by the current user, as identified by IMTokenManager's owner id, are
        // ignored.
        if (com.velbeno.utility.TextUtils.equals(listItem.getSender(), IMTokenManager.INSTANCE.getOwnerId())) {
            // 如果自己发的消息，就不要处理
            return;
        }
        // Code 2 builds a pick message from the question's timestamp and text plus the list's biz
        // content, wraps it in MsgSendData of type 1 and pushes it to msgSender. Code 1 with a
        // non-empty message string opens that string through the router. Any other code, or code 1
        // with an empty message, does nothing.
        if (question.getCode() == 2) {
            KIMPickCSQuestionMsg kimPickCsQuestionMsg = new KIMPickCSQuestionMsg(
                    targetType,
                    targetId,
                    question.getTimestampMs(),
                    question.getUrl(),
                    listMsg.getBizContent()
            );
            msgSender.onNext(new MsgSendData(1, kimPickCsQuestionMsg));
        } else if (question.getCode() == 1 && !com.velbeno.utility.TextUtils.isEmpty(question.getMessage())) {
            ((UriRouter) ProviderRegistry.getProvider(1947713573))
                    .open(getContext(), question.getMessage());
        }
    }

    /**
     * Builds a single-line, end-ellipsized label whose sizes are pixel values from dimension
     * resources. Its LinearLayout params suit the container it joins and set the gap above each
     * question.
     */
    public static TextView createQuestionView(Context context) {
        TextView textView = new TextView(context);
        textView.setMaxWidth(ResourceUtils.getDimensionPixelSize(DimenRes2.MAX_WIDTH));
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(DimenRes2.TEXT_SIZE));
        textView.setTextColor(ColorHelper.getDefaultColor(context));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.topMargin = ResourceUtils.getDimensionPixelSize(DimenRes2.TOP_MARGIN);
        textView.setLayoutParams(layoutParams);
        return textView;
    }
}
