/*
 * Shared state for batched draining: UploadScheduler.post writes to queue and starts drainer, and
 * BatchDrainThread reads queue and consumer.
 */
package support;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public final class BatchQueue<T> {
    public final LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<>();
    public final int capacity = 5000;
    /**
     * True from creation, so the first post starts the drain thread at once.
     */
    public volatile boolean running = true;
    public final BatchDrainThread drainer = new BatchDrainThread(this);
    public ItemConsumer<List<T>> consumer = null;
    public volatile boolean started = false;

    public final BatchQueue<T> setConsumer(ItemConsumer<List<T>> consumer) {
        this.consumer = consumer;
        return this;
    }

}
