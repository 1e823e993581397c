// Part of the FirebaseDatabase stand-in (no public counterpart): turns plain values (Map/List/String/Long/Double/
// Boolean) into the type getValue(Class) asks for, the way Firebase does: bean setters, else public fields,
// @Exclude honoured, unknown properties ignored, numbers converted to the target type, other mismatches throw.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ClassMapper {
    private ClassMapper() {
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object o, Class<T> type) {
        return (T) convert(o, (Type) type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object o, Type type) {
        if (o == null) return null;
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
            if (List.class.isAssignableFrom(raw)) {
                if (!(o instanceof List)) throw fail(o, "List");
                List<Object> list = new ArrayList<>();
                for (Object e : (List<?>) o) list.add(convert(e, args[0]));
                return list;
            }
            if (Map.class.isAssignableFrom(raw)) {
                if (!(o instanceof Map)) throw fail(o, "Map");
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) map.put((String) e.getKey(), convert(e.getValue(), args[1]));
                return map;
            }
            type = raw;
        }
        if (!(type instanceof Class)) return o;
        Class<?> c = (Class<?>) type;
        if (c == Object.class) return o;
        if (c == String.class) {
            if (o instanceof String) return o;
            throw fail(o, "String");
        }
        if (c == Boolean.class || c == boolean.class) {
            if (o instanceof Boolean) return o;
            throw fail(o, "boolean");
        }
        if (c == Integer.class || c == int.class) {
            double d = number(o, "int");
            if (d < Integer.MIN_VALUE || d > Integer.MAX_VALUE)
                throw new DatabaseException("Numeric value out of 32-bit integer range: " + d + ". Did you mean to use a long or double instead of an int?");
            return ((Number) o).intValue();
        }
        if (c == Long.class || c == long.class) {
            double d = number(o, "long");
            if (d < Long.MIN_VALUE || d > Long.MAX_VALUE)
                throw new DatabaseException("Numeric value out of 64-bit long range: " + d + ". Did you mean to use a double instead of a long?");
            return ((Number) o).longValue();
        }
        if (c == Double.class || c == double.class) return number(o, "double");
        if (c == Float.class || c == float.class) return (float) number(o, "float");
        if (c.isEnum()) {
            if (!(o instanceof String)) throw fail(o, c.getName());
            // A name with no matching constant throws IllegalArgumentException here, whereas
            // Firebase reports it as a DatabaseException.
            return Enum.valueOf((Class<Enum>) c, (String) o);
        }
        if (List.class.isAssignableFrom(c)) {
            if (!(o instanceof List)) throw fail(o, "List");
            return new ArrayList<>((List<?>) o);
        }
        if (Map.class.isAssignableFrom(c)) {
            if (!(o instanceof Map)) throw fail(o, "Map");
            return new HashMap<>((Map<?, ?>) o);
        }
        if (c.isArray()) throw new DatabaseException("Converting to Arrays is not supported, please use Lists instead");
        if (!(o instanceof Map)) throw fail(o, c.getName());
        return toBean((Map<String, Object>) o, c);
    }

    private static double number(Object o, String to) {
        if (o instanceof Long || o instanceof Double || o instanceof Integer) return ((Number) o).doubleValue();
        throw fail(o, to);
    }

    private static DatabaseException fail(Object o, String to) {
        return new DatabaseException("Failed to convert value of type " + o.getClass().getName() + " to " + to);
    }

    private static Object toBean(Map<String, Object> values, Class<?> c) {
        Map<String, Method> setters = new HashMap<>();
        Map<String, Field> fields = new HashMap<>();
        for (Method m : c.getMethods()) {
            // When two one-argument setters map to the same property, the first one getMethods
            // returns wins here; Firebase instead rejects conflicting setters with a
            // DatabaseException.
            if (m.getName().startsWith("set") && m.getParameterTypes().length == 1 && !Modifier.isStatic(m.getModifiers())
                    && !m.isAnnotationPresent(Exclude.class) && !setters.containsKey(propertyName(m.getName().substring(3))))
                setters.put(propertyName(m.getName().substring(3)), m);
        }
        for (Field f : c.getFields()) {
            int mod = f.getModifiers();
            if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isAnnotationPresent(Exclude.class))
                fields.put(f.getName(), f);
        }
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object bean = ctor.newInstance();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Method setter = setters.get(e.getKey());
                Field field = fields.get(e.getKey());
                // A key with neither setter nor field is dropped silently here; Firebase also logs
                // a warning naming the property and the class.
                if (setter != null) setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                else if (field != null) field.set(bean, convert(e.getValue(), field.getGenericType()));
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new DatabaseException("Failed to map to " + c.getName() + ": " + cause);
        }
    }

    /** "Likes_count" -> "likes_count", "URL" -> "url": the leading capitals are lowered, as Firebase names bean properties. */
    private static String propertyName(String name) {
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) chars[i] = Character.toLowerCase(chars[i]);
        return new String(chars);
    }
}
