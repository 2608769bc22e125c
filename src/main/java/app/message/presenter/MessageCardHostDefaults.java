package app.message.presenter;

/**
 * Default answers for {@link MessageCardHost} implementations that keep the card's own width.
 */
public final class MessageCardHostDefaults {

    private MessageCardHostDefaults() {
    }

    /** 0: the card keeps its own width and multi-choice mode resizes nothing. */
    public static int getItemWidth(MessageCardHost host) {
        return 0;
    }

    public static int defaultItemWidth(MessageCardHost host) {
        return getItemWidth(host);
    }
}
