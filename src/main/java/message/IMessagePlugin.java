package message;

/** The message module as the bottom navigation sees it; see {@link merchant.IMessagePlugin}. */
public interface IMessagePlugin extends merchant.IMessagePlugin {
}
