/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.hide;

import android.content.Context;
import android.os.Handler;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Appends log lines to files/<logDirName>/<fileTag>.log on its own handler thread. */
public class LogWriter {
    public volatile Context context;
    public volatile String logDirName;
    public volatile String fileTag;
    public volatile String levelPropertyKey;
    public volatile Handler handler;

    public void write(int level, String tag, String msg) {
        final Handler h = handler;
        final Context c = context;
        if (h == null || c == null || logDirName == null) return;
        final String line = System.currentTimeMillis() + " " + level + " " + tag + ": " + msg + "\n";
        h.post(() -> {
            File dir = new File(c.getFilesDir(), logDirName);
            if (!dir.exists() && !dir.mkdirs()) return;
            try (FileWriter w = new FileWriter(new File(dir, fileTag + ".log"), true)) {
                w.write(line);
            } catch (IOException ignored) {
            }
        });
    }
}
