// Stand-in for the URCap API (Universal Robots): only the members this URCap calls.
package com.ur.urcap.api.ui.component;

public class InputEvent {

    public enum EventType {
        ON_CHANGE
    }

    private final EventType eventType;

    public InputEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }
}
