/*
 * Sink for log lines; its priority constants use the same values as android.util.Log levels, 3 to
 * 6.
 */
package com.galtator.analysis.utils;

/**
 * 外部接口
 */
public interface Logger {
    final int DEBUG = 3;
    final int INFO = 4;
    final int WARN = 5;
    final int ERROR = 6;

    void print(int priority, String tag, String message, Throwable throwable);
}
