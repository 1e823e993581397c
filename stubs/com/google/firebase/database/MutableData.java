// Stand-in for com.google.firebase.database.MutableData: the value a transaction reads and replaces.
package com.google.firebase.database;

public class MutableData {
    private Object node;

    MutableData(Object node) {
        this.node = node;
    }

    public Object getValue() {
        return FirebaseDatabase.plain(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return ClassMapper.convert(getValue(), valueType);
    }

    /**
     * Custom objects throw here; Firebase maps them through getters.
     */
    public void setValue(Object value) {
        node = FirebaseDatabase.normalize(value);
    }

    Object node() {
        return node;
    }
}
