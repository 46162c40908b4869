package app.state;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The back-press state of the shown screens: back is taken only while every registered screen
 * allows it.
 */
public final class ColorScheme {

    public static final ColorScheme DEFAULT = new ColorScheme();

    public final Set<Listener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public interface Listener {
        boolean isBackEnabled();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean isActive() {
        for (Listener listener : listeners) {
            if (!listener.isBackEnabled()) return false;
        }
        return true;
    }
}
