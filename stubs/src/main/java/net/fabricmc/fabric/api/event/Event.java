// Stand-in for Fabric API's Event: keeps its listeners in the order they were registered.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Used by the stand-in client to fire the event. */
    public List<T> listeners() {
        return listeners;
    }
}
