package app.cache;

/**
 * The per-screen cache the component holds for timers; nothing reads it yet.
 */
public final class TimerCache {
}
