/*
 * A one-method function from an input type to a result type, used by Optional.map.
 */
package app.util.function;

@FunctionalInterface
public interface Transform<T, R> {
    R apply(T t);
}
