/*
 * Holds hide and replace rules read from the switch config under STRATEGY_KEY and tests chat
 * messages against them. loadStrategy fills the two static lists that every instance shares.
 * Before it runs, both lists are null. A message matches a rule when it is a component message of
 * type 3001 or 3002 and TextUtils.h on its bundleId and the rule's mBundleUrl returns true. It
 * also matches when its type equals the rule's mMsgType. A fixed set of types never matches any
 * rule.
 */
package merchant.msgbackup;

import androidx.annotation.NonNull;

import app.config2.SwitchConfigManagerImpl;

import com.kuaishou.merchant.message.chat.strategy.model.Strategy;
import com.kuaishou.merchant.message.sdk.message.KMerchantComponentMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import util.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class MsgBackupStrategy {
    public static final String STRATEGY_KEY = "merchantCsMsgBackupStrategy";
    public static final MsgBackupStrategy INSTANCE = new MsgBackupStrategy();
    /**
     * Static and replaced as a whole by each loadStrategy call.
     */
    public static List<Strategy.RecoveryInfo> hiddenList;
    public static List<Strategy.RecoveryInfo> replaceList;

    public static MsgBackupStrategy getInstance() {
        return INSTANCE;
    }

    public boolean hasHiddenList() {
        Object apply = PatchProxy.apply(null, this, MsgBackupStrategy.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if (CollectionUtils2.isEmpty(hiddenList)) {
            return false;
        }
        return true;
    }

    public boolean hasReplaceList() {
        Object apply = PatchProxy.apply(null, this, MsgBackupStrategy.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if (CollectionUtils2.isEmpty(replaceList)) {
            return false;
        }
        return true;
    }

    public void loadStrategy() {
        if (PatchProxy.applyVoid(null, this, MsgBackupStrategy.class, "1")) {
            return;
        }
        Strategy value = SwitchConfigManagerImpl.getInstance().getValue(STRATEGY_KEY, Strategy.class, null);
        // With no config value both lists become empty rather than null. With a value, they take
        // its fields as they are.
        hiddenList = value != null ? value.mHiddenList : new ArrayList<>();
        replaceList = value != null ? value.mReplaceList : new ArrayList<>();
    }

    public final boolean isExcludedType(@NonNull KwaiMsg msg) {
        Object applyOneRefs = PatchProxy.applyOneRefs(msg, this, MsgBackupStrategy.class, "7");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        int msgType = msg.getMsgType();
        // Types 0, 1, 3, 10, 11, 12 and 200 are never hidden or replaced, whatever the lists hold.
        return msgType == 3 || msgType == 0 || msgType == 1 || msgType == 10 || msgType == 11 || msgType == 200 || msgType == 12;
    }

    public final boolean matchesComponentRecovery(@NonNull KwaiMsg msg, @NonNull Strategy.RecoveryInfo recoveryInfo) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(msg, recoveryInfo, this, MsgBackupStrategy.class, "6");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        // Both the type and the class must match; the instanceof check guards the cast.
        if ((msg.getMsgType() == 3001 || msg.getMsgType() == 3002) && (msg instanceof KMerchantComponentMsg)) {
            return TextUtils.h(((KMerchantComponentMsg) msg).getMerchantComponent().bundleId, recoveryInfo.mBundleUrl);
        }
        return false;
    }

    public boolean shouldHideMsg(KwaiMsg msg) {
        Object applyOneRefs = PatchProxy.applyOneRefs(msg, this, MsgBackupStrategy.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // An empty rule list, a null message or an excluded type returns false before any rule is
        // read.
        if (CollectionUtils2.isEmpty(hiddenList) || msg == null || isExcludedType(msg)) {
            return false;
        }
        // The first matching rule wins. A type-3001 component message matches a rule whose
        // mMsgType is 3001 even when the bundle differs.
        for (Strategy.RecoveryInfo recoveryInfo : hiddenList) {
            if (matchesComponentRecovery(msg, recoveryInfo)) {
                return true;
            }
            if (msg.getMsgType() == recoveryInfo.mMsgType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same rules as shouldHideMsg but checks replaceList, so a message can satisfy both.
     */
    public boolean shouldReplaceMsg(KwaiMsg msg) {
        Object applyOneRefs = PatchProxy.applyOneRefs(msg, this, MsgBackupStrategy.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (CollectionUtils2.isEmpty(replaceList) || msg == null || isExcludedType(msg)) {
            return false;
        }
        for (Strategy.RecoveryInfo recoveryInfo : replaceList) {
            if (matchesComponentRecovery(msg, recoveryInfo)) {
                return true;
            }
            if (msg.getMsgType() == recoveryInfo.mMsgType) {
                return true;
            }
        }
        return false;
    }
}
