// Stand-in for Luban (top.zibin.luban, not served): the callback of Luban.Builder.launch.
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {
    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
