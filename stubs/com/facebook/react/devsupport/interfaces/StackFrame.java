// Stand-in for the React-Native JS stack frame: file, method and position of one frame of a JS error.
package com.facebook.react.devsupport.interfaces;

import org.json.JSONObject;

public interface StackFrame {
    String getFile();

    String getMethod();

    int getLine();

    int getColumn();

    String getFileName();

    JSONObject toJSON();
}
