/*
 * Records a conversation-clear event by writing its category id to the info log through Logger2.
 */
package im.bridge;

import com.kwai.imsdk.OnKwaiConversationChangeListener;

import logging.Logger2;

public final class ConversationChangeLogger {

  public static void onConversationClear(final OnKwaiConversationChangeListener listener,
                                           final int categoryId) {
    Logger2.info("onKwaiConversationClear categoryId: " + categoryId);
  }

}
