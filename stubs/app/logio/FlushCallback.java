// Outside code (the file logger's flush contract): told when written records reached the log file.
package app.logio;

public interface FlushCallback {
    void onFlushed(boolean success);
}
