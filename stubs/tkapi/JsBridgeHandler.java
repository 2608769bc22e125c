// Script-view SDK's bridge handler (outside code): the same contract as the app's bridge handler.
package tkapi;

public interface JsBridgeHandler extends jsbridge.JsBridgeHandler {
}
