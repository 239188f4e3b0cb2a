package com.galtator.analysis.code;

import java.util.Set;

/**
 * 解码器
 */
public interface Decoder {
    /**
     * 解码
     *
     * @param bytes bytes
     * @return byte[]
     */
    byte[] decode(byte[] bytes);

    /**
     * 获得支持代码
     *
     * @return {@link Integer}
     */
    Set<Integer> getSupportedCodes();
}
