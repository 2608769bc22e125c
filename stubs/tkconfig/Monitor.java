// Dynamic-UI engine contract (outside code): where the engine reports errors of its modules.
package tkconfig;

public interface Monitor {
    /** An error in module (with a method or step tag). */
    void reportError(String module, String tag, Throwable error);
}
