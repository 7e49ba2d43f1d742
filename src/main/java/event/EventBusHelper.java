/*
 * Wraps greenrobot EventBus's default instance; register checks first, and post normalises a
 * message's names and payload before posting it.
 */
package event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so this check makes repeated register
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Posters and receivers name one event by different fields: the name that is set goes into
     * all four, and value and data into each other.
     */
    public static void post(EventMessage message) {
        // The first non-null of key, type, action and tag wins: key "a" with tag "b" ends with all
        // four set to "a"; if all four are null, they stay null.
        String name = message.key != null ? message.key
                : message.type != null ? message.type
                : message.action != null ? message.action : message.tag;
        message.key = message.type = message.action = message.tag = name;
        // When value and data are both set, both stay as they are, even if they differ.
        if (message.value == null) {
            message.value = message.data;
        } else if (message.data == null) {
            message.data = message.value;
        }
        EventBus.getDefault().post(message);
    }
}
