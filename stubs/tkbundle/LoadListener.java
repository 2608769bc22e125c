// Script-view container SDK's page-load listener (outside code): hears a page load start, succeed or fail.
package tkbundle;

public interface LoadListener {
    default void onLoadStart() {
    }

    default void onLoadSuccess() {
    }

    default void onLoadFailed(int errorCode, Throwable error) {
    }
}
