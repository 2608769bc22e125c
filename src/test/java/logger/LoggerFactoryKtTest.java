/*
 * Checks that createLogger passes its size argument, 3, through to the DefaultLogger it builds.
 */
package logger;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoggerFactoryKtTest {

    @Test
    public void aLoggerCreatedWithASizeKeepsThatSize() {
        Logger2 logger = LoggerFactoryKt.createLogger(new DefaultLoggerFactory(), "tag", 3);

        // The cast assumes DefaultLoggerFactory returns a DefaultLogger; otherwise it throws
        // ClassCastException.
        assertEquals(3, ((DefaultLogger) logger).sourceCodeDisplaySize);
    }
}
