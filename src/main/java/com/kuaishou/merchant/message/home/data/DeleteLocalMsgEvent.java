/*
 * Event posted on the RxBus; ConversationListPresenter waits 200 ms, then acts on the conversation
 * with this target id and type.
 */
package com.kuaishou.merchant.message.home.data;

public class DeleteLocalMsgEvent {

    public String mTargetId;

    public int mTargetType;

    public DeleteLocalMsgEvent(String targetId, int targetType) {
        this.mTargetId = targetId;
        this.mTargetType = targetType;
    }
}
