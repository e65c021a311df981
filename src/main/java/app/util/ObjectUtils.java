/*
 * Null-safe equality: true for the same reference, including two nulls, or when a.equals(b) holds.
 */
package app.util;

public final class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
