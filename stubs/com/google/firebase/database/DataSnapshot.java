// Stand-in for Firebase Realtime Database's snapshot (not served here): a copy of one node of the in-memory tree.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The node: a String, Long, Double, Boolean, a map of children, or null. */
    public Object getValue() {
        return value;
    }

    /** The node read back into an object of the class (by its no-argument constructor and fields). */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(convert(value, valueType));
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String part : path.split("/"))
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }

    /**
     * Fields are filled straight from the map by reflection, private ones included, and getters
     * and setters are never used. The real client maps only public fields and bean properties, and
     * it throws DatabaseException where this stub throws IllegalArgumentException.
     */
    private static Object convert(Object node, Class<?> type) {
        if (node == null)
            return null;
        if (type == int.class || type == Integer.class)
            return ((Number) node).intValue();
        if (type == long.class || type == Long.class)
            return ((Number) node).longValue();
        if (type == double.class || type == Double.class)
            return ((Number) node).doubleValue();
        if (type == float.class || type == Float.class)
            return ((Number) node).floatValue();
        if (type == boolean.class)
            return node;
        if (type.isInstance(node))
            return node;
        if (!(node instanceof Map))
            throw new IllegalArgumentException("Cannot convert " + node + " to " + type.getName());
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Object child = ((Map<?, ?>) node).get(field.getName());
                    if (child == null || Modifier.isStatic(field.getModifiers()))
                        continue;
                    field.setAccessible(true);
                    field.set(object, convert(child, field.getType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot convert to " + type.getName(), e);
        }
    }
}
