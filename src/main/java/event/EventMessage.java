/*
 * Public mutable fields. The two-argument constructor fills every name and both payloads up front,
 * while the no-argument one leaves them for post to fill from whichever field is set.
 */
package event;

/**
 * One app event. Its name travels as key, type, action or tag and its payload as value or data;
 * {@link EventBusHelper#post} fills the other names from the one that is set.
 */
public class EventMessage {
    public String key;
    public String type;
    public String action;
    public String tag;
    public Object value;
    public Object data;

    public EventMessage() {
    }

    /**
     * With this constructor, post's normalisation changes nothing.
     */
    public EventMessage(String name, Object payload) {
        key = type = action = tag = name;
        value = data = payload;
    }

    /**
     * Kept for the callers that clear the state before a new message; a message holds no shared
     * state.
     */
    public static void reset() {
    }
}
