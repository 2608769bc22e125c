/*
 * Single-method filter that says whether a given file should be accepted, as when copying logs.
 */
package app.logger;

import java.io.File;

public interface FileAcceptor {
    boolean accept(File file);
}
