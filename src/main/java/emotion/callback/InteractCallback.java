package emotion.callback;

/**
 * What an emotion panel reports back to its host when the user acts on an entry: send it at once,
 * or put it in the input box for editing first.
 */
public interface InteractCallback {

    void onSend(String text, int scene);

    void onEdit(String text, int scene);
}
