package core;

import java.util.ArrayDeque;

/**
 * Holds items until {@link #flush()} hands them, oldest first, to the consumer. Past the capacity
 * the oldest item is dropped. Without a consumer, flush keeps the items.
 */
public class EventBuffer<T> {
    public static final int CAPACITY = 5000;

    private final ArrayDeque<T> items = new ArrayDeque<>();
    private BufferConsumer<T> consumer;

    public EventBuffer<T> setConsumer(BufferConsumer<T> consumer) {
        this.consumer = consumer;
        return this;
    }

    public void add(T item) {
        synchronized (items) {
            if (items.size() >= CAPACITY) {
                items.pollFirst();
                Logger.warn("event buffer full, the oldest event is dropped");
            }
            items.addLast(item);
        }
    }

    public void flush() {
        BufferConsumer<T> target = consumer;
        if (target == null) {
            return;
        }
        while (true) {
            T item;
            synchronized (items) {
                item = items.pollFirst();
            }
            if (item == null) {
                return;
            }
            try {
                target.accept(item);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    public int size() {
        synchronized (items) {
            return items.size();
        }
    }
}
