// Stand-in for the native-side-rendering engine's listener (the engine is not rebuilt here): told of the exceptions the engine catches.
package nsrcore;

public interface NsrListener {

    void handleException(Exception exception);
}
