// Stand-in for com.google.firebase.database.DataSnapshot: an unchanging node of the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public Object getValue() {
        return FirebaseDatabase.plain(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return ClassMapper.convert(getValue(), valueType);
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map)
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet())
                children.add(new DataSnapshot(e.getKey(), e.getValue()));
        return children;
    }

    public String getKey() {
        return key;
    }

    public boolean hasChild(String path) {
        return child(path).node != null;
    }

    /**
     * Unlike Firebase, which throws on keys containing . # $ [ ], this stub checks nothing.
     */
    public DataSnapshot child(String path) {
        List<String> parts = DatabaseReference.split(new ArrayList<String>(), path);
        Object n = node;
        for (String part : parts) n = n instanceof Map ? ((Map<?, ?>) n).get(part) : null;
        return new DataSnapshot(parts.isEmpty() ? key : parts.get(parts.size() - 1), n);
    }
}
