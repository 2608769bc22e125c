package app.config;

/** The start options of the message module: the sub-businesses it serves. */
public final class MessageConfig {

    private static final MessageConfig DEFAULT = new MessageConfig(new String[]{"MERCHANT", "MERCHANT_KIM"});

    public final String[] subBizs;

    public MessageConfig(String[] subBizs) {
        this.subBizs = subBizs;
    }

    public static MessageConfig get() {
        return DEFAULT;
    }
}
