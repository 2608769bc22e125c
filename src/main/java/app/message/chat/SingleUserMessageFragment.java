/*
 * Runs a single-user chat page on top of AbstractCustomerServiceFragment. In onCreate it reads the
 * fragment arguments to resolve the chat user and optional report parameters, and it marks the
 * chat target as current in MsgRemindManager, clearing it again in onDestroy. onCreatePresenter
 * picks optional presenters based on a switch, the chat sub-business and whether report parameters
 * exist. onCreateCallerContext passes the parsed values to presenters as tagged values, so both
 * read null fields if they run before parseArguments.
 */
package app.message.chat;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.api.bridge.beans.CsReportParams;
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatAbuseInterceptPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatAutoAssistPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatMenuConfigPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatMultiChoicePresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatReportV3Present;
import com.kuaishou.merchant.message.chat.base.presenter.SingleChatPresenter;
import com.kuaishou.merchant.message.remind.MsgRemindManager;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;
import com.velbeno.utility.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bind.TaggedValue;
import app.cache5.IMUtils;
import app.config3.ResIds;
import app.log.ErrorLogger;
import app.message.user.UserSimpleInfoManager;
import app.registry.ProviderRegistry;
import app.resource2.ResourceUtils;
import app.SwitchConfigKeys;

import org.parceler.Parcels;

public class SingleUserMessageFragment extends AbstractCustomerServiceFragment {


    /**
     * Resolved chat user. parseArguments tries the parcel first, then a lookup, then a placeholder
     * built from the id.
     */
    public UserSimpleInfo userSimpleInfo;
    /**
     * Stays null unless the arguments carry key_cs_report_v3. Whether it is null decides if the
     * report presenter is added.
     */
    public CsReportParams csReportParams;

    public String actionType;

    public String extraInfo;

    /**
     * Kept as a field so the single-chat presenter can be reached after creation.
     */
    public SingleChatPresenter singleChatPresenter;

    /**
     * Copied into the stat params under the key source.
     */
    public String source;

    /**
     * 初始化单聊相关的presenter
     */
    @Override
    public PresenterV2 onCreatePresenter() {
        PresenterV2 presenterV2 = super.onCreatePresenter();
        singleChatPresenter = new SingleChatPresenter();
        presenterV2.add(singleChatPresenter);
        // The abuse-intercept presenter is added unless the MsgChatAbuseInterceptNoticeRollBack
        // switch is on. Because the default is false, it is also added when the switch is absent.
        if (!SwitchConfigKeys.instance.getBooleanSwitch("MsgChatAbuseInterceptNoticeRollBack", false)) {
            presenterV2.add(new MsgChatAbuseInterceptPresenter());
        }
        // Limited sub-businesses skip the menu, multi-choice and auto-assist presenters.
        if (!IMUtils.isLimitedSubBiz(getChatParams().subBiz)) {
            presenterV2.add(new MsgChatMenuConfigPresenter());
            presenterV2.add(new MsgChatMultiChoicePresenter());
            presenterV2.add(new MsgChatAutoAssistPresenter());
        }
        if (csReportParams != null) {
            presenterV2.add(new MsgChatReportV3Present());
        }
        return presenterV2;
    }

    @Override
    public List<Object> onCreateCallerContext() {
        // Adds four tagged values to the parent's list, which lets presenters look them up by tag.
        // A null field is still added under its tag.
        List<Object> superList = super.onCreateCallerContext();
        superList.add(new TaggedValue("SINGLE_USERSIMPLEINFO", userSimpleInfo));
        superList.add(new TaggedValue("actionType", actionType));
        superList.add(new TaggedValue("extraInfo", extraInfo));
        superList.add(new TaggedValue("key_cs_report_v3", csReportParams));
        return superList;
    }

    @Override
    public String getPageName() {
        return "CONVERSATION_DETAIL";
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(ResIds.chatTitle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments(getArguments());
    }

    /**
     * Expects a non-null bundle. The user comes from the simple_user parcel; failing that, the
     * target id is taken via firstNotEmpty over chatParams.targetId and the user parcel, then
     * looked up synchronously.
     */
    public final void parseArguments(Bundle bundle) {
        actionType = bundle.getString("actionType");
        extraInfo = bundle.getString("extraInfo");
        source = bundle.getString("source");
        try {
            userSimpleInfo = (UserSimpleInfo) Parcels.unwrap(bundle.getParcelable("simple_user"));
            if (userSimpleInfo == null) {
                String user = (String) Parcels.unwrap(bundle.getParcelable("user"));
                String targetId = TextUtils.firstNotEmpty(chatParams.targetId, user);
                // With no target id, it shows the load-failed toast, finishes the activity and
                // returns early. That skips reading the report parameters and setting the remind
                // target.
                if (TextUtils.isEmpty(targetId)) {
                    ToastUtils.show(ResIds.loadFailed);
                    getActivity().finish();
                    return;
                }
                IMChatTargetRequest imChatTargetRequest = new IMChatTargetRequest(targetId);
                userSimpleInfo = UserSimpleInfoManager.getInstance()
                        .getUserSync(imChatTargetRequest);
                // When the lookup finds nothing, a warning is logged and a placeholder
                // UserSimpleInfo is built from the id alone.
                if (userSimpleInfo == null && targetId != null) {
                    ErrorLogger.warn("SingleUserMessageFragment", "empty targetInfo");
                    userSimpleInfo = new UserSimpleInfo(targetId);
                }
            }
        } catch (Throwable t) {
            // Any throwable during user parsing shows the toast and finishes the activity.
            // Execution then falls through to the report-parameter step.
            ToastUtils.show(ResIds.loadFailed);
            getActivity().finish();
        }

        try {
            // A failure here shows the toast and logs the message but does not finish the
            // activity, so csReportParams stays null.
            csReportParams = (CsReportParams) Parcels.unwrap(bundle.getParcelable("key_cs_report_v3"));
        } catch (Throwable t) {
            ToastUtils.show(ResIds.loadFailed);
            ErrorLogger.error("SingleUserMessageFragment", "get csReportParams error:" + t.getMessage());
        }

        MsgRemindManager msgRemindManager = (MsgRemindManager) ProviderRegistry.getProvider(-1749022687);
        // Marks this target as current in the remind manager. onDestroy resets it to an empty
        // string.
        msgRemindManager.setCurrentTarget(chatParams.targetId);
    }

    @Override
    public Map<String, Object> getStatParams() {
        Map<String, Object> stOutPageMap = super.getStatParams();
        // If the parent returns null, a fresh map is used so the source can still be added.
        if (stOutPageMap == null) {
            stOutPageMap = new HashMap<>();
        }
        stOutPageMap.put("source", source);
        return stOutPageMap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MsgRemindManager msgRemindManager = (MsgRemindManager) ProviderRegistry.getProvider(-1749022687);
        // Clears the current remind target after the parent has torn down.
        msgRemindManager.setCurrentTarget("");
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> objectsByTag = super.getObjectsByTag(str);
        // Adds this fragment's class mapped to null on top of the parent's entries.
        objectsByTag.put(SingleUserMessageFragment.class, null);
        return objectsByTag;
    }

    @Override
    public Object getObjectByTag(String str) {
        // Returns null for every tag and does not consult the parent.
        return null;
    }
}
