// Replacement for the ManyBlue Bluetooth library: only its library event bus.
package io.javac.ManyBlue.manager;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the bus of the library's events, apart from EventBus.getDefault().
 */
public class EventManager {
    private static final EventBus LIBRARY_EVENT = EventBus.builder().build();

    public static EventBus getLibraryEvent() {
        return LIBRARY_EVENT;
    }
}
