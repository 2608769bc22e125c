// Okio's internals (outside code, shrunk name): the java.util.logging logger that Okio writes its warnings to.
package okio;

import java.util.logging.Logger;

public final class m_2 {
    private static final Logger LOGGER = Logger.getLogger("okio.Okio");

    private m_2() {
    }

    /** Okio's logger. */
    public static Logger a() {
        return LOGGER;
    }
}
