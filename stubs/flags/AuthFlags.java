// Face-verify SDK (outside code): session-wide flags of the guide (agreement) page.
package flags;

public final class AuthFlags {
    private AuthFlags() {
    }

    /** Set once the guide page is shown for rare-character name input; its web view timers then stay on. */
    public static volatile boolean rareCharEnabled;
}
