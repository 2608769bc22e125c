/*
 * A response whose body can be read as a string.
 */
package http;

public interface Response2 {
    String readString();
}
