/*
 * Merges the node-class maps reported by a list of post-processor factories into one map from node
 * class to the union of their sets. Construction fails if any factory reports no node classes and
 * its d() is false. Keys that are not p_2 types are dropped.
 */
package app.markdown.parser;

import com.vladsch.flexmark.util.ast.p_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registry of AST post-processor factories gathered from {@link J5.m_2}
 * components.
 */
public final class PostProcessorRegistry {

    public final List<J5.m_2> factories;
    public final HashMap processorsByNodeType;

    @SuppressWarnings("unchecked")
    public PostProcessorRegistry(List<J5.m_2> factories) {
        // Each value stored here is a HashSet created in this constructor, so later factories
        // merge into that set and not into a factory's own set.
        HashMap<Class<?>, Set<Object>> map = new HashMap<>();
        for (J5.m_2 factory : factories) {
            HashMap<Class<?>, Set<?>> nodes = factory.g();
            if (nodes == null || nodes.isEmpty()) {
                // A null or empty map is allowed only when d() is true; otherwise the
                // IllegalStateException aborts construction of the whole registry.
                if (!factory.d()) {
                    throw new IllegalStateException("PostProcessorFactory " + factory + " is not " +
                            "document post processor and has empty node map, does nothing, should " +
                            "not be registered.");
                }
            }
            if (nodes != null) {
                for (Map.Entry<Class<?>, Set<?>> entry : nodes.entrySet()) {
                    // Only p_2 or its subtypes are kept as keys; any other class in the factory's
                    // map is skipped without error.
                    if (p_2.class.isAssignableFrom(entry.getKey())) {
                        Set<Object> currentSet = map.get(entry.getKey());
                        Set<?> parts = entry.getValue();
                        // Example: two factories mapping class X to {a} and {b} leave X mapped to
                        // {a, b}.
                        if (currentSet == null) {
                            map.put(entry.getKey(), new HashSet<>(parts));
                        } else {
                            try {
                                currentSet.addAll(parts);
                            } catch (UnsupportedOperationException ignored) {
                                HashSet<Object> temp = new HashSet<>(currentSet);
                                temp.addAll(parts);
                            }
                        }
                    }
                }
            }
        }
        // The caller's list reference is stored as given.
        this.factories = factories;
        this.processorsByNodeType = map;
    }
}
