// Stand-in for MMKV (com.tencent:mmkv, whose native code cannot load on the JVM): the log level
// MMKV.initialize takes.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelNone
}
