// Stand-in for the synchronous native-method callback of the page bridge: answers one call with a result string.
package methodcallback;

public interface ChatParams {
    String call(String data);
}
