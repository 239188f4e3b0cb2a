/*
 * Per-path lock that pairs a blocking exclusive file-channel lock with an owning thread, so
 * threads in this process wait on the class monitor while the channel lock keeps other processes
 * out. obtain shares one instance per path through a static map, and lock and unlock synchronize
 * on the class object and use its wait and notifyAll.
 */
package w;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文件锁
 */
public final class FileLocker {
    public static final ConcurrentHashMap<String, FileLocker> LOCKS = new ConcurrentHashMap<>();
    public final String path;
    public final RandomAccessFile file;
    public FileLock fileLock;
    private Thread owner;

    public FileLocker(String path) throws FileNotFoundException {
        synchronized (FileLocker.class) {
            this.path = path;
            file = new RandomAccessFile(path, "rw");
        }
    }

    public final void lock() throws IOException {
        synchronized (FileLocker.class) {
            // While another thread holds the lock this thread waits until unlock calls notifyAll,
            // and the loop re-checks after each wake-up.
            while (fileLock != null && owner != Thread.currentThread()) {
                try {
                    FileLocker.class.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    // The interrupt flag is set again before the InterruptedIOException leaves the
                    // method.
                    throw new InterruptedIOException();
                }
            }
            // If this thread already holds the lock nothing changes, so one unlock releases it
            // however many times lock was called.
            if (fileLock == null) {
                // The channel lock blocks until no other program holds a lock on the file.
                fileLock = file.getChannel().lock();
                owner = Thread.currentThread();
            }
        }
    }
    public final void unlock() throws IOException {
        synchronized (FileLocker.class) {
            if (fileLock != null) {
                fileLock.release();
                fileLock = null;
                owner = null;
                // The map entry is dropped but the file stays open; the next obtain for the path
                // opens a new instance.
                LOCKS.remove(path);
                FileLocker.class.notifyAll();
            }
        }
    }

    /**
     * 获取文件锁
     *
     * @param path 文件路径
     * @return 文件锁
     * @throws FileNotFoundException 文件不存在
     */
    public static synchronized FileLocker obtain(String path) throws FileNotFoundException {
        // The first caller for a path creates and registers the instance, and later callers get
        // that same one until unlock removes it.
        FileLocker locker = LOCKS.get(path);
        if (locker != null) {
            return locker;
        }
        locker = new FileLocker(path);
        LOCKS.put(path, locker);
        return locker;
    }

}
