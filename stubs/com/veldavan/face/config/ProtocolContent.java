// Face-verify SDK (outside code): the steps of a verify session as the server sends them (client,
// document and voice settings), walked one after another.
package com.veldavan.face.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProtocolContent implements Serializable {
    private static final long serialVersionUID = 1L;

    public AndroidClientConfig androidClientConfig;
    public AndroidDocConfig docConfig;
    public Map<String, Object> androidvoicecfg;

    /** Step names in session order, e.g. ["docConfig", "androidClientConfig"]; empty means the client step alone. */
    public List<String> protocolOrder = new ArrayList<>();

    private int current;

    private List<String> order() {
        List<String> names = new ArrayList<>();
        if (protocolOrder != null && !protocolOrder.isEmpty()) {
            names.addAll(protocolOrder);
        } else {
            if (docConfig != null) {
                names.add("docConfig");
            }
            if (androidClientConfig != null) {
                names.add("androidClientConfig");
            }
        }
        return names;
    }

    private Object protocolAt(int index) {
        List<String> names = order();
        if (index < 0 || index >= names.size()) {
            return null;
        }
        String name = names.get(index);
        if ("docConfig".equals(name)) {
            return docConfig;
        }
        if ("androidClientConfig".equals(name)) {
            return androidClientConfig;
        }
        return name;
    }

    /** Whether the session has more than the step it is on. */
    public boolean hasNextProtocol() {
        return current + 1 < order().size();
    }

    public Object getCurrentProtocol() {
        return protocolAt(current);
    }

    /** Moves on to the next step and returns it; null when there is none. */
    public Object getNextProtocol() {
        if (!hasNextProtocol()) {
            return null;
        }
        current++;
        return protocolAt(current);
    }

    public String getCurrentProtocolName() {
        List<String> names = order();
        return current < names.size() ? names.get(current) : null;
    }
}
