/*
 * Single-method callback that receives one value of any type, which may be null.
 */
package app.callback5;

public interface ObjectConsumer {
    void accept(Object option);
}
