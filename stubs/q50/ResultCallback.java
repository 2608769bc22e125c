// Router module type: receives whether a route step succeeded.
package q50;

public interface ResultCallback {
    void onResult(boolean success);
}
