/*
 * Listener with two methods: indexOfLabel turns a label string into an int, and onStatus receives
 * an int status.
 */
package app.text.proto;

public interface StatusListener {
    int indexOfLabel(String label);

    void onStatus(int status);
}
