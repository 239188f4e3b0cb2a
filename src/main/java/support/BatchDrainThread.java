/*
 * Worker thread for BatchQueue that takes up to 200 items at a time from the owner's queue and
 * passes them as a list to the owner's consumer.
 */
package support;

import java.util.ArrayList;
import java.util.concurrent.locks.LockSupport;

/** Drains the owner's queue in batches and parks when it is empty. */
public final class BatchDrainThread extends Thread {
    public final BatchQueue owner;
    public final int batchSize = 200;

    public BatchDrainThread(BatchQueue owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (true) {
            // One buffer serves every batch of a wake-up and is cleared before the next drain, so
            // a consumer that keeps the list must copy it.
            ArrayList buffer = new ArrayList<>();

            while (this.owner.queue.peek() != null) {
                try {
                    buffer.clear();
                    // Takes up to batchSize items; with 450 queued this yields batches of 200, 200
                    // and 50 before parking.
                    this.owner.queue.drainTo(buffer, this.batchSize);
                    ItemConsumer consumer = this.owner.consumer;
                    if (consumer != null) {
                        consumer.accept(buffer);
                    }
                } catch (Exception ex) {
                    // A consumer exception is logged and draining goes on; those items are not
                    // retried.
                    core.Logger.error(ex);
                }
            }

            LockSupport.park();
        }
    }
}
