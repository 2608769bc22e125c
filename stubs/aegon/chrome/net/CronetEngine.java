// Stand-in for the Cronet network stack's engine (the native stack is not present here, so none is ever made). The app's code only passes it on.
package aegon.chrome.net;

public abstract class CronetEngine {
}
