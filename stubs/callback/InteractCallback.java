// Chat input contract (outside code): a suggested reply is sent at once or put into the input box for editing.
package callback;

public interface InteractCallback {
    /** Sends the text; scene names where the suggestion came from. */
    void onSend(String text, String scene);

    /** Puts the text into the input box for editing. */
    void onEdit(String text, String scene);
}
