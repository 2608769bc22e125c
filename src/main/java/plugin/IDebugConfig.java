package plugin;

/** Debug switches the share setup reads. */
public interface IDebugConfig {

    /** Whether the share library must use its upgraded protocol. */
    boolean isUpgradeRequired();

    /** Whether the staging share host is to be used. */
    boolean isAgreed();
}
