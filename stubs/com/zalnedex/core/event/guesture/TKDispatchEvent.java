// Script view framework (outside code): a touch event handed to a script's "dispatch" listener.
package com.zalnedex.core.event.guesture;

import java.util.Map;

public class TKDispatchEvent {
    private String type;
    private Map<String, Float> position;
    private int state;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, Float> getPosition() {
        return position;
    }

    public void setPosition(Map<String, Float> position) {
        this.position = position;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
