// Part of the local Firestore replacement (see FirebaseFirestore): one document's fields, read
// into a model through its setters (named by @PropertyName where given, else by bean name).
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    public String getString(String field) {
        Object value = data == null ? null : data.get(field);
        if (value != null && !(value instanceof String)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.String");
        }
        return (String) value;
    }

    public <T> T toObject(Class<T> valueType) {
        if (data == null) return null;
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Method method : valueType.getMethods()) {
                // Only public one-argument setters are filled here. Firestore's mapper also fills
                // public fields, which stay unset in this stub.
                if (!method.getName().startsWith("set") || method.getParameterCount() != 1) continue;
                PropertyName propertyName = method.getAnnotation(PropertyName.class);
                String name = propertyName != null ? propertyName.value()
                        : Character.toLowerCase(method.getName().charAt(3)) + method.getName().substring(4);
                if (data.containsKey(name)) method.invoke(object, convert(data.get(name), method.getParameterTypes()[0]));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + valueType.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            // A number read into a String setter becomes its text here, while Firestore's mapper
            // throws for a value that is not a String.
            if (type == String.class) return n.toString();
        }
        if (value instanceof List && type == List.class) return new ArrayList<>((List<?>) value);
        return value;
    }
}
