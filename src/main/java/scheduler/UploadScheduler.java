/*
 * Queues analytics events, saves them in the cache, and uploads them from the cache on a
 * handler-driven timer with back-off. Posted events go into a BatchQueue whose drain thread passes
 * lists to uploadBatch, which saves them and calls scheduleUpload. The handler message then
 * fetches up to 100 cached events, sends them through uploadEvents, and removes the sent ones from
 * the cache. retryIndex, lastSignalTime, lastUploadTime and restartPending are shared by the drain
 * thread, the handler callback and callers of post and startUpload. A success resets the wait to
 * the first interval, and each failure moves one step further along retryIntervals.
 */
package scheduler;

import android.os.Message;
import android.os.SystemClock;

import com.galtator.analysis.AnalysisManager;
import com.galtator.analysis.AppConfig;
import com.galtator.analysis.cache.EventCache;
import com.galtator.analysis.model.EventData;
import com.galtator.analysis.network.UploadManager;
import com.galtator.analysis.strategy.EventUploader;
import com.galtator.analysis.utils.UploadRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.LockSupport;

import support.BatchQueue;
import support.EventLog;
import support.HandlerFactory;
import support.ItemConsumer;
import support.MessageHandler;

public final class UploadScheduler implements EventUploader {

    /**
     * The what value of the only message the handler acts on; other messages are ignored.
     */
    private static final int MSG_UPLOAD_START = 19394;

    public final MessageHandler handler;
    public final long[] retryIntervals;
    public final BatchQueue<EventData> batchQueue;
    /**
     * Index into retryIntervals: 0 after a success, raised by one per failure and capped at the
     * last index.
     */
    public int retryIndex;
    public EventCache cache;
    /**
     * elapsedRealtime of the last scheduled signal; scheduleUpload measures from it to choose
     * between sending now and waiting.
     */
    public volatile long lastSignalTime;
    /**
     * elapsedRealtime after the last upload attempt; uploadBatch uses it to skip the wait once a
     * full interval has passed.
     */
    public volatile long lastUploadTime;
    /**
     * Set by startUpload so that successful batches chain straight into the next one; cleared when
     * the cache runs empty or an upload fails.
     */
    public boolean restartPending;

    public UploadScheduler() {
        // After the default setup, registers a listener that ignores config changes.
        this(180000, 5000);
        AnalysisManager.getInstance().addConfigListener(new NoOpConfigListener());
    }

    /** Uploads one batch; returns 1 on success, 2 otherwise. */
    public static int uploadEvents(UploadScheduler scheduler, AppConfig config, List<EventData> events) {
        // Stores the cache on the scheduler too, so the handler and uploadBatch see the same
        // instance.
        scheduler.cache = config.getCache();
        if (scheduler.cache == null) {
            EventLog.error("cacheManager is null");
            return 2;
        }
        UploadManager uploader = config.getUploadManager();
        if (uploader != null) {
            try {
                // Only a result whose value field is 1 counts as success; any other value or any
                // exception yields 2 and leaves every event in the cache.
                if (uploader.upload(config, new UploadRequest(events, config)).value == 1) {
                    List<String> successIds = new ArrayList<>(events.size());
                    for (int i = 0, n = events.size(); i < n; i++) {
                        // getDebug supplies the cache key; events without one stay cached even
                        // after a successful upload.
                        String cacheKey = events.get(i).getDebug();
                        if (cacheKey != null && !cacheKey.isEmpty()) {
                            successIds.add(cacheKey);
                        }
                    }
                    if (!successIds.isEmpty()) {
                        scheduler.cache.remove(successIds);
                    }
                    return 1;
                }
                return 2;
            } catch (Exception ex) {
                return 2;
            }
        } else {
            EventLog.error("uploadManager is null");
            return 2;
        }
    }

    @Override
    public void post(EventData event) {
        // A timestamp of zero or less is replaced with the current wall-clock time before queuing.
        if (event.getTimestamp() <= 0) {
            event.setTimestamp(System.currentTimeMillis());
        }
        // An empty channel marks a signal, not an event: it only requests a regular, non-immediate
        // upload and is never queued. A null channel does not equal "" and is queued.
        if (Objects.equals(event.getChannel(), "")) {
            scheduleUpload(false);
        } else {
            EventLog.debug("post event " + event.getChannel());
            BatchQueue<EventData> queue = this.batchQueue;
            // drop the oldest event when the queue is full
            if (queue.queue.size() >= queue.capacity) {
                queue.queue.poll();
                EventLog.error("drop a event");
            }
            queue.queue.offer(event);
            // The drain thread starts on first use and is unparked on every post; an unpark that
            // comes before the thread parks is kept as a permit, so the event is still drained.
            if (queue.running) {
                if (!queue.started) {
                    queue.started = true;
                    queue.drainer.start();
                }
                LockSupport.unpark(queue.drainer);
            }
        }
    }

    @Override
    public void startUpload() {
        // Clearing lastSignalTime and setting restartPending before the immediate send lets the
        // handler upload batch after batch until the cache is empty or an upload fails.
        lastSignalTime = 0;
        restartPending = true;
        scheduleUpload(true);
    }

    public long currentInterval() {
        // Falls back to the first interval when retryIndex is out of range; retryIndex 3 gives
        // 1200000 ms (20 minutes), and 13 gives 21600000 ms (6 hours).
        return (retryIndex < 0 || retryIndex >= retryIntervals.length) ? retryIntervals[0] : retryIntervals[retryIndex];
    }

    public void uploadBatch(List<EventData> batch) {
        try {
            // Prefers the cache from the current config and keeps the previous one when config is
            // null.
            AppConfig config = AnalysisManager.getInstance().getConfig();
            if (config != null) {
                cache = config.getCache();
            }
            if (cache != null) {
                cache.save(batch);
                // Events are saved before scheduling, so they wait in the cache. The upload is
                // immediate when the manager asks for it or a full interval has passed since the
                // last attempt, e.g. 200000 ms elapsed against 180000 ms.
                boolean immediate = AnalysisManager.getInstance().shouldUploadNow();
                long elapsed = SystemClock.elapsedRealtime() - lastUploadTime;
                scheduleUpload(immediate || elapsed >= currentInterval());
            }
        } catch (Exception e) {
            EventLog.error(e);
        }
    }

    public void scheduleUpload(boolean immediate) {
        // Nothing is scheduled without a config or outside the upload process, so in other
        // processes uploadBatch only fills the cache.
        if (AnalysisManager.getInstance().getConfig() == null) {
            EventLog.error("config is null");
            return;
        }
        if (!AnalysisManager.getInstance().isUploadProcess()) {
            EventLog.error("current process is not upload process");
            return;
        }
        if (immediate) {
            // An immediate request removes any pending or delayed message first, so that one does
            // not also fire.
            handler.removeMessages(MSG_UPLOAD_START);
            lastSignalTime = SystemClock.elapsedRealtime();
            Message msg = Message.obtain();
            msg.what = MSG_UPLOAD_START;
            msg.obj = "startSignal";
            handler.sendMessage(msg);
        } else if (!handler.hasMessages(MSG_UPLOAD_START)) {
            handler.removeMessages(MSG_UPLOAD_START);
            long elapsed = SystemClock.elapsedRealtime() - lastSignalTime;
            long delay = currentInterval();
            lastSignalTime = SystemClock.elapsedRealtime();
            // With lastSignalTime 0 and an uptime beyond the interval, the message goes out at
            // once; otherwise it waits a full interval counted from now, e.g. 180000 ms.
            if (elapsed >= delay) {
                handler.sendEmptyMessage(MSG_UPLOAD_START);
            } else {
                handler.sendEmptyMessageDelayed(MSG_UPLOAD_START, currentInterval());
            }
        }
    }

    public UploadScheduler(int baseDelay, int queueCapacity) {
        long initialDelay = 180000;
        // back-off intervals in milliseconds, advanced after each failed upload
        this.retryIntervals = new long[]{
                initialDelay, initialDelay, 600000, 1200000, 1800000, 1800000, 1800000,
                3600000, 3600000, 3600000, 10800000, 10800000, 10800000, 21600000
        };
        this.retryIndex = 0;
        this.lastSignalTime = 0;
        this.lastUploadTime = 0;
        this.restartPending = false;
        this.handler = (MessageHandler) HandlerFactory.create(new ItemConsumer<Message>() {
            @Override
            public void accept(Message msg) {
                if (msg.what == MSG_UPLOAD_START) {
                    try {
                        AppConfig config = AnalysisManager.getInstance().getConfig();
                        EventLog.info("check and upload");
                        AnalysisManager.getInstance().shouldUploadNow();
                        // A missing or disabled config ends the cycle: nothing more is scheduled
                        // until another post, batch or startUpload.
                        if (config == null) {
                            EventLog.error("config is null or disable");
                            return;
                        }
                        if (!config.isEnabled()) {
                            EventLog.error("config is disable");
                            return;
                        }
                        if (AnalysisManager.getInstance().isUploadProcess()) {
                            cache = config.getCache();
                            if (cache == null) {
                                return;
                            }
                            // At most 100 events go out per message; the rest wait for a later
                            // round.
                            List<EventData> batch = cache.fetch(100);
                            // An empty cache ends any chain started by startUpload. Because
                            // lastSignalTime is set to now just before, the next check waits a
                            // full interval.
                            if (batch == null || batch.isEmpty()) {
                                restartPending = false;
                                lastSignalTime = SystemClock.elapsedRealtime();
                                scheduleUpload(false);
                                EventLog.debug("all cached event commit finish");
                                return;
                            }
                            // Success resets the back-off. Failure stops chaining and moves one
                            // step, e.g. from index 2 (600000 ms) to 3 (1200000 ms), never past
                            // index 13.
                            if (uploadEvents(UploadScheduler.this, config, batch) == 1) {
                                retryIndex = 0;
                            } else {
                                restartPending = false;
                                retryIndex = Math.min(retryIndex + 1, retryIntervals.length - 1);
                            }
                            lastUploadTime = SystemClock.elapsedRealtime();
                            // Sends again at once while restartPending holds, otherwise after the
                            // interval chosen above.
                            scheduleUpload(restartPending);
                        } else {
                            EventLog.error("the process is not upload process: " + android.os.Process.myPid());
                        }
                    } catch (Throwable t) {
                        // Any error still schedules a regular upload, so the timer keeps running.
                        t.printStackTrace();
                        scheduleUpload(false);
                    }
                }
            }
        });
        this.batchQueue = new BatchQueue<>();
        // Each drained list, up to 200 events, goes to uploadBatch on the drain thread.
        this.batchQueue.setConsumer(batch -> uploadBatch(batch));
    }
}
