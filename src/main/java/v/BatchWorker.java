/*
 * Thread that repeatedly drains its owner queue in lists of at most 200 items, hands each list to
 * the owner's callback, and parks when the queue is empty.
 */
package v;

import java.util.ArrayList;
import java.util.concurrent.locks.LockSupport;

/**
 * 批处理工作线程
 */
public final class BatchWorker extends Thread {
    /**
     * 所属队列
     */
    public final BatchQueue owner;
    /**
     * 批处理大小
     */
    public final int batchSize = 200;

    public BatchWorker(BatchQueue queue) {
        super();
        this.owner = queue;
    }

    @Override
    public final void run() {
        try {
            while (true) {
                // The list is reused and cleared before each drain, so a callback must copy any
                // items it wants to keep.
                final ArrayList temp = new ArrayList<>();
                // With 450 queued items and none added meanwhile, this loop passes batches of 200,
                // 200 and 50.
                while (owner.queue.peek() != null) {
                    try {
                        temp.clear();
                        // 从队列中取出一批元素
                        owner.queue.drainTo(temp, batchSize);
                        Callback callback = owner.callback;
                        if (callback != null)
                            callback.accept(temp);
                    } catch (Exception e) {
                        // A failing callback is only logged, and draining continues with the next
                        // batch.
                        core.Logger.error(e);
                    }
                }
                owner.getClass();
                // Sleeps until the thread is unparked, then checks the queue again; an exception
                // reaching the outer catch ends the thread.
                LockSupport.park();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
