/*
 * Map-backed builder that, on each put, records the key object under the runtime class of the
 * current target. Puts go through a_7, which logs the key via trackType and then stores the entry
 * in the inherited map a. w simply delegates to a_7.
 */
package app.markup;

import S5.d_2;
import S5.j_2;
import S5.k_2;

import V5.q_2;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ClassTrackingBase<T extends ClassTrackingBase<T>> extends k_2 {
    public q_2 target;
    public final HashSet<Class<?>> trackedTypes;
    public final HashMap<Class<?>, HashSet<Object>> trackedObjects;

    public ClassTrackingBase(k_2 k_) {
        super(k_);
        this.trackedTypes = new HashSet<>();
        this.trackedObjects = new HashMap<>();
    }

    public final void trackType(Object obj) {
        q_2 target;
        target = this.target;
        // While target is still null nothing is recorded, so target must be assigned before any
        // put that should be tracked.
        if (target != null) {
            HashMap<Class<?>, HashSet<Object>> trackedObjects;
            trackedObjects = this.trackedObjects;
            Class<?> targetClass = target.getClass();
            // MarkupFunction kind 0 supplies an empty HashSet the first time a class is seen.
            // Repeated keys collapse within that set.
            trackedObjects.computeIfAbsent(targetClass, new MarkupFunction(0)).add(obj);
        }
    }

    @Override
    public final <V> k_2 a_7(d_2<V> key, V value) {
        trackType(key);
        a.put(key, value);
        return this;
    }

    @Override
    public final <V> j_2 w(d_2<V> key, V value) {
        a_7(key, value);
        return this;
    }
}
