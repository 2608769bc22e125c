/*
 * Describes one stack frame's location, method, description and native flag, and gives it a JSON
 * form.
 */
package react.devsupport;

import org.json.JSONObject;

public interface StackFrameInfo {
    String getFileName();
    int getLine();
    int getColumn();
    String getMethod();
    String getDescription();
    boolean isNative();
    JSONObject toJSON();
}
