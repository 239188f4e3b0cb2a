/*
 * Holds items in an unbounded blocking queue and owns a worker thread that drains them in batches
 * to the callback set here.
 */
package v;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 批处理队列
 */
public final class BatchQueue<T> {
    /**
     * 阻塞队列
     */
    public final LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<>();
    public Callback<List<T>> callback = null;
    public final int timeoutMs = 5000;
    public volatile boolean keepAlive = true;
    public final BatchWorker worker;
    public volatile boolean flushing = false;

    /**
     * 设置回调
     */
    public final BatchQueue<T> setCallback(Callback<List<T>> callback) {
        // Returns this so the call can be chained; the worker reads the field before each batch,
        // so a later change applies to the next batch.
        this.callback = callback;
        return this;
    }

    {
        // Runs in every constructor; the worker only gets this queue as its owner and is not
        // started here.
        worker = new BatchWorker(this);
    }

}
