package com.britenia.ability.utils;

/**
 * Availability, readiness and emptiness are separate queries, and callers check whichever state
 * they need before getText.
 */
public interface ValueSource {

    /**
     * ValueSource中的数据是否有效
     *
     * @return true 有效, false 无效
     */
    boolean isAvailable();

    /**
     * ValueSource中当前的数据
     */
    @org.jetbrains.annotations.Nullable
    String getText();

    /**
     * ValueSource是否已经准备就绪
     *
     * @return true 达成, false 没有
     */
    boolean isReady();

    /**
     * 表示ValueSource在当前时刻是否没有内容
     *
     * @return true 是, false 否
     */
    boolean isEmpty();

}
