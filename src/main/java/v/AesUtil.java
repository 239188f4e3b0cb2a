/*
 * Encrypts or decrypts a whole byte array in one call with AES in CBC mode and PKCS5 padding,
 * wrapping any failure in a RuntimeException.
 */
package v;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 带向量的AES加密工具类
 */
public final class AesUtil {
    public static byte[] crypt(int mode, byte[] input, byte[] key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV is a zero-filled array the size of the cipher block (16 bytes) in both
            // directions; mode is Cipher.ENCRYPT_MODE or DECRYPT_MODE, and the key must be 16, 24
            // or 32 bytes.
            cipher.init(mode, secretKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            return cipher.doFinal(input);
        } catch (Exception e) {
            // 抛运行时异常，切断调用链，后续代码不再执行
            throw new RuntimeException(e);
        }
    }

}
