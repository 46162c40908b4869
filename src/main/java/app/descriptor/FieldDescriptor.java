/*
 * Pairs a field name with a property map keyed by class, both held in final fields. ofName gives a
 * descriptor with an empty map. equals and hashCode both use the name and the map, so both must be
 * non-null.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor ofName(String fieldName) {
        return new FieldDescriptor(fieldName, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object o) {
        boolean same;
        if (this == o) {
            same = true;
        } else {
            // instanceof is false if o is null
            if (!(o instanceof FieldDescriptor)) {
                return false;
            }

            FieldDescriptor that = (FieldDescriptor) o;
            // Maps compare by their entries, so two descriptors with the same name and equal
            // property maps are equal even when the map instances differ.
            same = name.equals(that.name) && properties.equals(that.properties);
        }

        return same;
    }

    @Override
    public final int hashCode() {
        // Combines the same two parts that equals checks, so equal descriptors always get equal
        // hash codes.
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public final String toString() {
        // Prints only the map's values and leaves out its class keys.
        return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + '}';
    }
}
