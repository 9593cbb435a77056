package fine.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus (EventBus's default bus). Registering twice or unregistering a subscriber
 * that is not registered does nothing.
 */
public class FineEvent {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
