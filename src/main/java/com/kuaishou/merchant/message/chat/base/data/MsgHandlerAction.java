/*
 * Command to send or remove a handler message: mOpt picks the operation, and mHandlerMsg holds a
 * MsgChatHandlerPresenter.HandlerType code.
 */
package com.kuaishou.merchant.message.chat.base.data;

import androidx.annotation.IntDef;

import com.kuaishou.merchant.message.chat.base.presenter.MsgChatHandlerPresenter;

public class MsgHandlerAction {
    public static final int SEND_HANDLER_MSG = 1;
    public static final int REMOVE_HANDLER_MSG = 2;

    @MsgHandlerOpt
    public int mOpt = SEND_HANDLER_MSG;

    public MsgHandlerAction(@MsgHandlerOpt int opt) {
        mOpt = opt;
    }

    /**
     * Left at 0 until the caller assigns it after construction.
     */
    @MsgChatHandlerPresenter.HandlerType
    public int mHandlerMsg;


    @IntDef({
            SEND_HANDLER_MSG, REMOVE_HANDLER_MSG
    })
    public @interface MsgHandlerOpt {

    }
}
