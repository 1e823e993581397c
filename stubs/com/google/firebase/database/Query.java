// Stand-in for com.google.firebase.database.Query: a path plus orderByKey / limitToFirst / limitToLast / endAt,
// applied to the in-memory tree of FirebaseDatabase (this stand-in).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {
    final List<String> path;
    private final boolean byKey;
    private final int first, last;
    private final boolean hasEnd;
    private final String end;

    Query(List<String> path) {
        this(path, false, 0, 0, false, null);
    }

    private Query(List<String> path, boolean byKey, int first, int last, boolean hasEnd, String end) {
        this.path = path;
        this.byKey = byKey;
        this.first = first;
        this.last = last;
        this.hasEnd = hasEnd;
        this.end = end;
        if (byKey && hasEnd && end == null)
            throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
    }

    public Query orderByKey() {
        if (byKey) throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        return new Query(path, true, first, last, hasEnd, end);
    }

    public Query limitToFirst(int limit) {
        checkLimit(limit);
        return new Query(path, byKey, limit, 0, hasEnd, end);
    }

    public Query limitToLast(int limit) {
        checkLimit(limit);
        return new Query(path, byKey, 0, limit, hasEnd, end);
    }

    private void checkLimit(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        if (first + last > 0) throw new IllegalArgumentException("Can't call limit on query with previously set limit!");
    }

    public Query endAt(String value) {
        if (hasEnd) throw new IllegalArgumentException("Can't call endAt() or equalTo() multiple times");
        return new Query(path, byKey, first, last, true, value);
    }

    /**
     * This stub ignores the flag and does nothing; Firebase keeps the location's data synced
     * locally.
     */
    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.addRegistration(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.removeRegistration(this, listener);
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    boolean isDefault() {
        return !byKey && first == 0 && last == 0 && !hasEnd;
    }

    boolean sameSpec(Query o) {
        return byKey == o.byKey && first == o.first && last == o.last && hasEnd == o.hasEnd && Objects.equals(end, o.end);
    }

    /** The node this query currently selects: children up to endAt (by key), then the first/last n of them. */
    @SuppressWarnings("unchecked")
    Object result() {
        Object node = FirebaseDatabase.read(path);
        if (!(node instanceof TreeMap)) return isDefault() ? node : null;
        if (isDefault()) return node;
        List<Map.Entry<String, Object>> kids = new ArrayList<>();
        for (Map.Entry<String, Object> e : ((TreeMap<String, Object>) node).entrySet())
            if (!(byKey && hasEnd) || FirebaseDatabase.KEY_ORDER.compare(e.getKey(), end) <= 0) kids.add(e);
        int from = 0, to = kids.size();
        if (first > 0) to = Math.min(to, first);
        if (last > 0) from = Math.max(0, to - last);
        TreeMap<String, Object> out = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        for (Map.Entry<String, Object> e : kids.subList(from, to)) out.put(e.getKey(), e.getValue());
        return out.isEmpty() ? null : out;
    }
}
