/*
 * Command for the message list, picked by an MsgListOpt code from 1 to 6; mSeq carries an optional
 * sequence string alongside the code.
 */
package com.kuaishou.merchant.message.chat.base.data;

import androidx.annotation.IntDef;

public class MsgListAction {

    public static final int BRIDGE_WELCOME_BACK = 1;
    public static final int BRIDGE_SEND_SUCCESS = 2;
    public static final int BRIDGE_UPDATE_CONTENT = 3;
    public static final int BRIDGE_WELCOME_BACK_FALSE = 4;
    public static final int SCROLL_SEQ = 5;
    public static final int TRY_SHOW_PRIVACY_NOTICE = 6;


    @MsgListOpt
    public int mOpt = SCROLL_SEQ;


    public MsgListAction(@MsgListOpt int opt) {
        mOpt = opt;
    }

    /**
     * Null unless assigned after construction; the constructor sets only mOpt.
     */
    public String mSeq;


    @IntDef({
            BRIDGE_WELCOME_BACK, BRIDGE_SEND_SUCCESS, BRIDGE_UPDATE_CONTENT, SCROLL_SEQ,
            BRIDGE_WELCOME_BACK_FALSE, TRY_SHOW_PRIVACY_NOTICE
    })
    public @interface MsgListOpt {

    }
}
