/*
 * Contract that reports a size and compares two int arguments to an int.
 */
package counter;

public interface Counter {
    public int size();
    public int compare(int a, int b);
}
