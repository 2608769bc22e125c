/*
 * Carries one keyboard command, picked by a KeyboardOpt code, along with optional text to re-edit
 * and the id of a withdrawn message.
 */
package com.kuaishou.merchant.message.chat.base.data;

import androidx.annotation.IntDef;

import com.kwai.robust.PatchProxy;

import app.log3.ShopCodebaseLog;

public class ChatKeyboardData {

    public static final int REFRESH_EMOTION = 2;
    public static final int RE_EDIT = 5;
    public static final int REFRESH_QUICK_REPLY = 9;

    public String reEditTxt;
    @KeyboardOpt
    public int mKeyboardOpt = REFRESH_EMOTION;

    /**
     * Stays -1 until setWithdrawMsgId parses a value.
     */
    public long withdrawMessageId = -1;

    public ChatKeyboardData(@KeyboardOpt int opt) {
        mKeyboardOpt = opt;
    }

    public String getReEditTxt() {
        return reEditTxt;
    }

    public long getWithdrawMsgId() {
        return withdrawMessageId;
    }

    public void setReEditTxt(String reEditTxt) {
        this.reEditTxt = reEditTxt;
    }

    /**
     * Parses a decimal id string. On null or non-numeric input, Long.parseLong throws; the error
     * is logged and the previous id is kept. For example, "123" sets 123, while "abc" leaves -1.
     */
    public void setWithdrawMsgId(String withdrawMessageId) {
        if (PatchProxy.applyVoidOneRefs(withdrawMessageId, this, ChatKeyboardData.class, "1")) {
            return;
        }
        try {
            this.withdrawMessageId = Long.parseLong(withdrawMessageId);
        } catch (Exception e) {
            ShopCodebaseLog.infoWithThrowable("ChatKeyboardData", "parseLong cause error", e);
        }
    }

    @IntDef({REFRESH_EMOTION, RE_EDIT, REFRESH_QUICK_REPLY})
    public @interface KeyboardOpt {

    }
}
