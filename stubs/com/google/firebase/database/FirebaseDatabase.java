// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database), held in memory:
// one tree per process of TreeMaps (children in Firebase key order) and leaves (String, Long, Double, Boolean).
// Writes replace the maps along their path, so snapshots never change. The first content is read lazily from
// the JSON file named by the system property "firebase.database.json" (empty tree without it).
// Listener callbacks and transaction completions are posted on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private static Object root;
    private static boolean loaded;
    private static final List<Registration> registrations = new ArrayList<>();
    private boolean persistenceEnabled;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }

    public synchronized void setPersistenceEnabled(boolean isEnabled) {
        persistenceEnabled = isEnabled;
    }

    /** The stand-in's own test hook: drops every listener and reseeds the tree from JSON text (null = empty tree). */
    public static synchronized void resetForTests(String json) {
        for (Registration r : registrations) r.active = false;
        registrations.clear();
        root = json == null ? null : parseJson(json);
        loaded = true;
    }

    /** The stand-in's own test hook: the plain value (Map/List/String/Long/Double/Boolean, null = none) at a "/" path. */
    public static synchronized Object valueForTests(String path) {
        return plain(read(DatabaseReference.split(new ArrayList<String>(), path)));
    }

    // ---- tree ----

    /** Firebase key order: keys that are 32-bit integers first (numerically), then the others as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = intKey(a), y = intKey(b);
            if (x != null && y != null) {
                int c = x.compareTo(y);
                if (c == 0) c = Integer.compare(a.length(), b.length());
                return c != 0 ? c : a.compareTo(b);
            }
            if (x != null) return -1;
            if (y != null) return 1;
            return a.compareTo(b);
        }
    };

    static Integer intKey(String s) {
        if (s.isEmpty() || s.length() > 11 || s.equals("-")) return null;
        long n = 0;
        for (int i = s.charAt(0) == '-' ? 1 : 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') return null;
            n = n * 10 + (c - '0');
        }
        if (s.charAt(0) == '-') n = -n;
        return n < Integer.MIN_VALUE || n > Integer.MAX_VALUE ? null : (int) n;
    }

    private static Object root() {
        if (!loaded) {
            String file = System.getProperty("firebase.database.json");
            if (file != null) {
                try {
                    root = parseJson(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                } catch (java.io.IOException e) {
                    throw new DatabaseException("Cannot read firebase.database.json " + file + ": " + e);
                }
            }
            loaded = true;
        }
        return root;
    }

    private static Object parseJson(String json) {
        try {
            return normalize(new JSONTokener(json).nextValue());
        } catch (org.json.JSONException e) {
            throw new DatabaseException("Bad JSON for the database: " + e.getMessage());
        }
    }

    static synchronized Object read(List<String> path) {
        Object node = root();
        for (String key : path) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    /** Puts a normalized node at path and tells every listener whose result changed. */
    static synchronized void write(List<String> path, Object node) {
        root = setAt(root(), path, 0, node);
        for (Registration r : new ArrayList<>(registrations)) deliver(r, false);
    }

    @SuppressWarnings("unchecked")
    private static Object setAt(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof TreeMap) map.putAll((TreeMap<String, Object>) node);
        Object child = setAt(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    /** Java/JSON value -> tree node: numbers become Long/Double, maps and lists TreeMaps, ServerValue.TIMESTAMP the time. */
    static Object normalize(Object v) {
        if (v == null || v == JSONObject.NULL) return null;
        if (v instanceof String || v instanceof Boolean || v instanceof Long || v instanceof Double) return v;
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Number) return ((Number) v).doubleValue();
        Map<String, Object> in = new LinkedHashMap<>();
        if (v instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) v).keys(); it.hasNext(); ) {
                String k = it.next();
                in.put(k, ((JSONObject) v).opt(k));
            }
        } else if (v instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) v).length(); i++) in.put("" + i, ((JSONArray) v).opt(i));
        } else if (v instanceof List) {
            for (int i = 0; i < ((List<?>) v).size(); i++) in.put("" + i, ((List<?>) v).get(i));
        } else if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) in.put(String.valueOf(e.getKey()), e.getValue());
        } else {
            throw new DatabaseException("Failed to parse node with class " + v.getClass());
        }
        if ("timestamp".equals(in.get(".sv"))) return System.currentTimeMillis();
        TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : in.entrySet()) {
            Object child = normalize(e.getValue());
            if (child != null) out.put(e.getKey(), child);
        }
        return out.isEmpty() ? null : out;
    }

    /** Tree node -> what getValue() returns: HashMap, or ArrayList when the keys look like array indexes. */
    @SuppressWarnings("unchecked")
    static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> result = new HashMap<>();
        boolean array = true;
        int max = -1;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            String k = e.getKey();
            result.put(k, plain(e.getValue()));
            Integer n = k.length() > 1 && k.charAt(0) == '0' ? null : intKey(k);
            if (n == null || n < 0) array = false;
            else max = Math.max(max, n);
        }
        if (!array || max >= 2 * result.size()) return result;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i <= max; i++) list.add(result.get("" + i));
        return list;
    }

    // ---- listeners ----

    static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object last;
        boolean active = true;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    static synchronized void addRegistration(Query query, ValueEventListener listener) {
        Registration r = new Registration(query, listener);
        registrations.add(r);
        deliver(r, true);
    }

    /** Like Firebase: a plain reference removes the listener from every query at its path, a query only from its own spec. */
    static synchronized void removeRegistration(Query query, ValueEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if (r.listener.equals(listener) && r.query.path.equals(query.path)
                    && (query.isDefault() || r.query.sameSpec(query))) {
                r.active = false;
                it.remove();
            }
        }
    }

    private static void deliver(final Registration r, boolean always) {
        Object value = r.query.result();
        if (!always && Objects.equals(value, r.last)) return;
        r.last = value;
        final DataSnapshot snapshot = new DataSnapshot(r.query.key(), value);
        post(new Runnable() {
            @Override
            public void run() {
                if (r.active) r.listener.onDataChange(snapshot);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
