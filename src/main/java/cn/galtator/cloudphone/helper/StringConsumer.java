/*
 * Single-method callback that takes a string, possibly null, and returns nothing.
 */
package cn.galtator.cloudphone.helper;

import org.jetbrains.annotations.Nullable;

/**
 * 传入一个字符串，无返回值
 */
public interface StringConsumer {
    void accept(@Nullable String result);
}
