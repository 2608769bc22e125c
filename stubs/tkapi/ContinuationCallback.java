// Script-view SDK's continuation (outside code): the same contract as the bridge's continuation.
package tkapi;

public interface ContinuationCallback extends jsbridge.ContinuationCallback {
}
