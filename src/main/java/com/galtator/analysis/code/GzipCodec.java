/*
 * Compresses bytes with gzip and then encrypts them with AES under the key given at construction;
 * decode undoes the two steps in reverse order. The same code, 4, is its encoder code and its only
 * supported decoder code, so one instance serves both directions. Failures in either direction
 * surface as RuntimeException.
 */
package com.galtator.analysis.code;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

import com.blankj.utilcode.util.ConvertUtils;

import support.AesCipher;

/**
 * Gzip编解码器
 */
public class GzipCodec implements Encoder, Decoder {

    /**
     * 编解码器类型
     */
    public final HashSet<Integer> codes = new HashSet<>();
    /**
     * Passed to AesCipher in both directions, so decoding needs the same key that encoded.
     */
    public final byte[] key;

    @Override
    public byte[] decode(byte[] bytes) {
        // Exact reverse of encode: decrypt with the key first, then gunzip. Keep the two orders
        // mirrored.
        byte[] buffer = AesCipher.crypt(Cipher.DECRYPT_MODE, bytes, key);
        try {
            // Gunzips the decrypted bytes into one array; an IOException is rethrown unchecked.
            return ConvertUtils.inputStream2Bytes(new GZIPInputStream(new ByteArrayInputStream(buffer)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Set<Integer> getSupportedCodes() {
        // Returns the live mutable set, so adding to it changes which codes this decoder claims.
        return codes;
    }

    @Override
    public byte[] encode(byte[] bytes) {
        byte[] buffer;
        try {
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            // The gzip trailer is written only on close, which the finally block does before
            // toByteArray reads the output.
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteOutputStream);
            try {
                gzipOutputStream.write(bytes);
                gzipOutputStream.flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            } finally {
                try {
                    gzipOutputStream.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            buffer = byteOutputStream.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Encryption runs on the complete compressed bytes, matching decode's decrypt-first order.
        return AesCipher.crypt(Cipher.ENCRYPT_MODE, buffer, key);
    }

    @Override
    public int getCode() {
        // Must match the code added to codes in the constructor.
        return 4;
    }

    public GzipCodec(byte[] key) {
        this.key = key;
        this.codes.add(4);
    }
}
