package app.message.presenter;

/**
 * Voice-to-text report of a chat row for voice messages from the other side; it reports the same
 * way as {@link GroupTipPresenter}.
 */
public class QuickReplyPresenter extends GroupTipPresenter {
}
