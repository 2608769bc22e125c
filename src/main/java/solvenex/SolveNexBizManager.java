/*
 * Builds the list of sub-business names from the token manager's flags and takes each name through
 * a mount and an unmount sequence on the IM, chat, group and reminder services. getSubBizs fills
 * and caches subBizList, mount2 stores and walks it, and unmount2 walks the same list in the same
 * order and then sets it to null, so the next getSubBizs call rebuilds it from the current flags.
 * Each public method first asks a patch hook, and any result other than the PatchProxyResult.class
 * marker replaces the body.
 */
package solvenex;

import com.kuaishou.merchant.message.remind.MsgRemindManager;
import com.kuaishou.merchant.message.sdk.core.IMMsgChangeListener;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.group.IMGroupInfoManager;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;

import im.chat.ChatMessageManager;
import app.cache5.IMUtils;
import app.cache5.MerchantLog;
import app.registry.ProviderRegistry;
import util.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class SolveNexBizManager {
    public List<String> subBizList;
    /**
     * One shared listener instance, so the object registered in mount2 is the same one removed in
     * unmount2.
     */
    public IMMsgChangeListener msgChangeListener = new IMMsgChangeListener();

    public final List<String> getSubBizs() {
        Object result = PatchProxy.apply(null, this, SolveNexBizManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // A non-empty list is reused as it is; an empty one is rebuilt on every call, since
        // neither flag added an entry.
        if (!CollectionUtils2.isEmpty(this.subBizList)) {
            return this.subBizList;
        }
        this.subBizList = new ArrayList<>();
        IMTokenManager authSubAccounts = IMTokenManager.INSTANCE;
        if (authSubAccounts.isSpecialShowType()) {
            this.subBizList.add("MERCHANT");
        }
        if (authSubAccounts.isWaiterPermission()) {
            this.subBizList.add("MERCHANT_KIM");
        }
        return this.subBizList;
    }

    public void mount2() {
        if (PatchProxy.applyVoid(null, this, SolveNexBizManager.class, "2")) {
            return;
        }
        this.subBizList = getSubBizs();
        // With neither flag set there is nothing to mount.
        if (CollectionUtils2.isEmpty(this.subBizList)) {
            return;
        }
        for (String subBiz : this.subBizList) {
            MerchantLog.info("mount subbiz:" + subBiz);
            KwaiIMManager.getInstance(subBiz).mount();
            if (IMUtils.isMerchantBiz(subBiz)) {
                KwaiIMManager.getInstance(subBiz).registerMessageChangeListener(this.msgChangeListener);
            }
            ChatMessageManager.getInstance(subBiz).initialize();
            IMGroupInfoManager.getInstance(subBiz).login();
            ((MsgRemindManager) ProviderRegistry.getProvider(-1749022687)).setSessionSeq(System.currentTimeMillis());
        }
    }

    public void unmount2() {
        if (PatchProxy.applyVoid(null, this, SolveNexBizManager.class, "3")) {
            return;
        }
        if (CollectionUtils2.isEmpty(this.subBizList)) {
            return;
        }
        for (String subBiz : this.subBizList) {
            MerchantLog.info("unmount subbiz:" + subBiz);
            KwaiIMManager.getInstance(subBiz).unmount();
            if (IMUtils.isMerchantBiz(subBiz)) {
                KwaiIMManager.getInstance(subBiz).unregisterMessageChangeListener(this.msgChangeListener);
            }
            ChatMessageManager.getInstance(subBiz).release();
            IMGroupInfoManager.getInstance(subBiz).logout();
        }
        // Set to null so a later mount2 or getSubBizs recomputes the list instead of reusing the
        // old one.
        this.subBizList = null;
    }
}
