/*
 * Wraps a value that may be null. map applies the transform only to a non-null value and otherwise
 * carries null forward, and orElse returns a default in place of null.
 */
package app.util;

import app.util.function.Transform;

public final class Optional<T> {

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public T get() {
        return value;
    }

    public <S> Optional<S> map(Transform<? super T, ? extends S> transform) {
        return new Optional<>(null == value ? null : transform.apply(value));
    }

    public T orElse(T defaultValue) {
        return null != value ? value : defaultValue;
    }
}
