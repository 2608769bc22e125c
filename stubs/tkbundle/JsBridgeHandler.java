// Script-view container SDK's bridge handler (outside code): the same contract as the app's bridge handler, handed to a page load as an interceptor.
package tkbundle;

public interface JsBridgeHandler extends jsbridge.JsBridgeHandler {
}
