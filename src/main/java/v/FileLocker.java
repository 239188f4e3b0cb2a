/*
 * Keeps one instance per path in a static map, each holding the file open for read and write and
 * taking a non-blocking exclusive lock on it through the file channel. The instance methods and
 * obtain all synchronize on the class object, so only one thread at a time changes a locker or the
 * map. The expected order is obtain, acquire, then release, which closes the file and drops the
 * map entry.
 */
package v;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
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

    public FileLocker(String path) throws FileNotFoundException {
        synchronized (FileLocker.class) {
            this.path = path;
            file = new RandomAccessFile(path, "rw");
        }
    }

    public final void acquire() throws IOException {
        synchronized (FileLocker.class) {
            // A lock already held is kept, so a second acquire on the same instance does nothing.
            if (fileLock == null) {
                // 尝试获取文件锁
                FileChannel channel = file.getChannel();
                if (channel != null)
                    fileLock = channel.tryLock();
            }
            if (fileLock == null) {
                throw new IllegalStateException();
            }
        }
    }

    public final void release() throws IOException {
        synchronized (FileLocker.class) {
            if (fileLock != null) {
                fileLock.release();
                fileLock = null;
            }
            LOCKS.remove(path);
            // After release this instance cannot be used again; the next obtain for the path opens
            // a new one.
            file.close();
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
        // A static synchronized method locks the class object, the same monitor the instance
        // methods use.
        FileLocker locker = LOCKS.get(path);
        if (locker != null) {
            return locker;
        }
        locker = new FileLocker(path);
        LOCKS.put(path, locker);
        return locker;
    }
}
