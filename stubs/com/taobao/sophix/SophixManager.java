// Stand-in for Sophix hot-fix (com.taobao.sophix, not served): a plain stand-in that accepts the
// patch query; there is no patch server here, so no patch is ever loaded.
package com.taobao.sophix;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
    }
}
