/*
 * Declares an empty final class that holds no state or behavior.
 */
package app.raltevia;

public final class CoreInitStateMap {
}
