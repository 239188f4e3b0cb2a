/*
 * Callback that receives one item; it is used for single events and for batches.
 */
package support;

public interface ItemConsumer<T> {
    void accept(T item);
}
