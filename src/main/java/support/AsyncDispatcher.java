/*
 * Single-consumer queue that hands items one at a time to a consumer on its own worker thread.
 * dispatch only queues items until start sets running; start then launches the worker once and
 * wakes it.
 */
package support;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;

public final class AsyncDispatcher<T> {
    public final ConcurrentLinkedQueue<T> queue = new ConcurrentLinkedQueue<>();
    /**
     * At 5000 items dispatch drops the oldest before adding, so the newest is always kept.
     */
    public final int capacity = 5000;
    // hands queued items to the consumer one by one, parks when the queue is empty
    public final Thread worker = new Thread() {
        @Override
        public void run() {
            while (true) {
                // An exception from the consumer is logged and the loop moves on to the next item,
                // so one bad item never stops the worker.
                Object obj = queue.poll();
                if (obj != null) {
                    try {
                        ItemConsumer<T> consumer = AsyncDispatcher.this.consumer;
                        if (consumer != null) {
                            consumer.accept((T) obj);
                        }
                        continue;
                    } catch (Exception e) {
                        EventLog.error(e);
                        continue;
                    }
                }

                // Parks only when the queue is empty; an unpark issued before this call leaves a
                // permit, so the item that caused it is not missed.
                LockSupport.park();
            }
        }
    };
    public ItemConsumer<T> consumer = null;
    public volatile boolean running = false;
    public volatile boolean started = false;

    /**
     * Safe to call repeatedly: the thread starts only the first time, and later calls just wake
     * it.
     */
    public final AsyncDispatcher<T> start() {
        running = true;
        if (!started) {
            started = true;
            worker.start();
        }

        LockSupport.unpark(worker);
        return this;
    }

    public final AsyncDispatcher<T> setConsumer(ItemConsumer<T> consumer) {
        this.consumer = consumer;
        return this;
    }

    public final void dispatch(T item) {
        if (queue.size() >= this.capacity) {
            queue.poll();
            EventLog.error("drop a event");
        }

        queue.offer(item);
        // Before start, items build up in the queue and are delivered once start runs.
        if (running) {
            if (!started) {
                started = true;
                worker.start();
            }

            LockSupport.unpark(worker);
        }

    }
}
