package com.galtator.analysis.code;

/**
 * 编码器
 */
public interface Encoder {
    /**
     * 编码
     *
     * @param bytes bytes
     * @return byte[]
     */
    byte[] encode(byte[] bytes);

    /**
     * Type code of this encoding. A Decoder declares the codes it accepts via getSupportedCodes.
     */
    int getCode();
}
