// Outside code (callback contract): told a result as two strings.
package app.callback;

public interface CallbackListener {
    void onCallback(String a, String b);
}
