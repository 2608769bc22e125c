/*
 * Start and end indices, both -1 until a caller assigns them.
 */
package app.melrodor;

public class PageRange {
    public int startIndex=-1;
    public int endIndex=-1;
}
