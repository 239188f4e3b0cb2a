/*
 * Single-method interface through which queues and handlers hand a value to the caller.
 */
package v;

/**
 * 回调接口
 */
public interface Callback<T> {
    void accept(T t);
}
