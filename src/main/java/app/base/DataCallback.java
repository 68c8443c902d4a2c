/*
 * Single-method callback that hands a result of type T to its receiver.
 */
package app.base;

public interface DataCallback<T> {
    void onData(T data);
}
