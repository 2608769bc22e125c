/*
 * Chat detail page for a group target, built on ChatBasePage. It appends an AtMessageHandler for
 * the current target to the parent's tagged objects. When the target is a KIM business target, it
 * builds the page parameters from the group's info instead of using the parent's. Destroying the
 * page also empties MsgDetailLogger's shared set of read message ids.
 */
package com.kuaishou.merchant.message.chat;

import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.group.IMGroupInfoManager;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bind.TaggedValue;

import athandler.AtMessageHandler;

import app.cache5.IMUtils;

import chatpage.ChatBasePage;

/**
 * 小二的会话详情
 *
 */
public class OfficialGroupChatDetailPage extends ChatBasePage {

    @Override
    public List<Object> getTaggedObjects() {
        Object patchResult = PatchProxy.apply(null, this, OfficialGroupChatDetailPage.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (List) patchResult;
        }
        List<Object> taggedObjects = super.getTaggedObjects();
        // The handler is keyed by the AT_HANDLER tag and bound to model.targetId as it stands when
        // this list is built.
        taggedObjects.add(new TaggedValue("AT_HANDLER", new AtMessageHandler(model.targetId)));
        return taggedObjects;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Returns null for every tag.
        return null;
    }

    @Override
    public Observable<Map<String, Object>> getPageParams() {
        Object patchResult = PatchProxy.apply(null, this, OfficialGroupChatDetailPage.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (Observable) patchResult;
        }
        // For any other target the parent's parameters are used unchanged.
        if (IMUtils.isKimBizTarget(model.targetType, model.subBiz)) {
            return IMGroupInfoManager.getInstance(model.subBiz).getGroupInfo(model.targetId).map(
                    OfficialGroupChatDetailPage::buildGroupParams);
        }
        return super.getPageParams();
    }

    /**
     * Turns group info into group_id, owner_id and group_type. group_type is "sellergroup" when
     * the tag equals MsgDetailLogger.exclusiveTag and "kim" otherwise; null info gives null.
     */
    public static Map buildGroupParams(KwaiGroupInfo groupInfo) throws Exception {
        if (groupInfo != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("group_id", groupInfo.getGroupId());
            params.put("owner_id", groupInfo.getMasterId());
            params.put("group_type",
                    TextUtils.equals(groupInfo.getTag(), MsgDetailLogger.exclusiveTag)
                            ? "sellergroup" : "kim");
            return params;
        }
        return null;
    }

    @Override
    public String getPageName() {
        return "官方小二会话群聊详情页";
    }

    @Override
    public String getLogPageName() {
        return "MERCHANT_PAGE_OFFICIALCONV_GROUPCHAT";
    }

    @Override
    public boolean isSupportCustomLog() {
        return true;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Adds this class as a key with a null value on top of the parent's map.
        Map<Class, Object> objectMap = super.getObjectsByTag(tag);
        objectMap.put(OfficialGroupChatDetailPage.class, null);
        return objectMap;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, OfficialGroupChatDetailPage.class, "3")) {
            return;
        }
        // The static read-id set is cleared after the parent's teardown, so any logger instance
        // can log those messages as read again.
        super.onDestroy();

        // 退出页面时清空消息已读缓存
        MsgDetailLogger.readMessageIds.clear();
    }
}
