package request.scheduling;

/**
 * Represents something to be counted.
 */
public interface Countable {
    /**
     * Returns the count
     * @return count
     */
    int getCount();
}
