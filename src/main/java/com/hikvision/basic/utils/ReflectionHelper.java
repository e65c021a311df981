/*
 * Reflection helpers that find a field or method by name anywhere in an object's class hierarchy
 * and make it accessible. They also let callers replace an array field with a longer copy. Lookups
 * start at the object's runtime class and move up through each superclass until getSuperclass
 * returns null.
 */
package com.hikvision.basic.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public class ReflectionHelper {

    /**
     * Builds a new array of the original's component type, so the field keeps its exact array
     * type, and places the items first. Example: original [a, b] and items [x] give [x, a, b]. A
     * null original throws NullPointerException.
     */
    public static void prependArrayField(Object instance, String fieldName, Object[] items)
            throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {

        Field field = findField(instance, fieldName);
        Object[] original = (Object[]) field.get(instance);
        Object[] combined = (Object[]) Array.newInstance(original.getClass().getComponentType(), original.length + items.length);
        System.arraycopy(items, 0, combined, 0, items.length);
        System.arraycopy(original, 0, combined, items.length, original.length);
        field.set(instance, combined);
    }

    /**
     * The nearest declaration wins, so a subclass field hides a superclass field of the same name.
     * If none matches, the exception names the runtime class of the instance.
     */
    public static Field findField(Object instance, String fieldName) throws NoSuchFieldException {
        Class<?> clazz = instance.getClass();
        while (clazz != null) {
            try {
                Field fd = clazz.getDeclaredField(fieldName);
                if (!fd.isAccessible()) {
                    fd.setAccessible(true);
                }

                return fd;
            } catch (NoSuchFieldException e) {
                // ignore
            }
            clazz = clazz.getSuperclass();
        }
        throw new NoSuchFieldException("Field " + fieldName + " not found in " + instance.getClass());
    }

    /**
     * Parameter types must match exactly as getDeclaredMethod compares them, so a subtype of a
     * declared parameter type does not match.
     */
    public static Method findMethod(Object instance, String methodName, Class<?>... paramClasses)
            throws NoSuchMethodException {
        Class<?> clazz = instance.getClass();
        while (clazz != null) {
            try {
                Method md = clazz.getDeclaredMethod(methodName, paramClasses);
                if (!md.isAccessible()) {
                    md.setAccessible(true);
                }

                return md;
            } catch (NoSuchMethodException e) {
                // ignore
            }
            clazz = clazz.getSuperclass();
        }
        throw new NoSuchMethodException("Method " + methodName
                + " with parameters " + Arrays.asList(paramClasses) + " not found in " + instance.getClass());
    }

}
