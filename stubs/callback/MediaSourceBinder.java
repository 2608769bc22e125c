// Outside code: the switch-config SDK's completion callback, told when a refresh of keys has finished.
package callback;

public interface MediaSourceBinder {

    void onComplete();
}
