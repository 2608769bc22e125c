package com.kuaishou.krn.event;

import java.util.Map;

/** Receives a named event sent from the React Native side, with its body. */
public interface EventListener {
    void onReceive(Map<String, Object> body);
}
