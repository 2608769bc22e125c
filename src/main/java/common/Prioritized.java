/*
 * Lets implementers report an integer priority through one method.
 */
package common;

public interface Prioritized {
    int getPriority();
}
