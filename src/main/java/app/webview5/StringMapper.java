/*
 * Single-method contract that turns one string into another; no particular rule is fixed here.
 */
package app.webview5;

public interface StringMapper {
    String map(String input);
}
