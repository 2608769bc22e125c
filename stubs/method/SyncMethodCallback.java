// The page bridge's synchronous native-method callback under the name pages register it by; it is the bridge's methodcallback.ChatParams.
package method;

import methodcallback.ChatParams;

/**
 * A synchronous native method of a page: answers each call with a result string, as
 * {@link ChatParams#call(String)} declares.
 */
public interface SyncMethodCallback extends ChatParams {
}
