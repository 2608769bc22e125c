// KRN (React-Native container) SDK's log sink (outside code): the host hands one to the container, which writes its log lines to it. The app's code only passes it on.
package krnlog;

public interface Logger {
}
