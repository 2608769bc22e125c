/*
 * Supplies a set of TouchHandler instances; being a Set, it holds no duplicates.
 */
package app.touch2;

import java.util.Set;

public interface TouchHandlerProvider {
    Set<TouchHandler> getHandlers();
}
