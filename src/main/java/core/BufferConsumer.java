package core;

/**
 * Receives the items an {@link EventBuffer} hands on when it is flushed.
 */
public interface BufferConsumer<T> {
    void accept(T item);
}
