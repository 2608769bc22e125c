/*
 * Declares an action that can be executed, released, and report its position string.
 */
package app.ceiling;

import androidx.annotation.NonNull;

public interface ActionHandler {
    void execute();

    void release();

    @NonNull
    String getPosition();
}
