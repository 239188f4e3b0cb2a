/*
 * Encrypts or decrypts a byte array with AES in CBC mode with PKCS5 padding, using the given key
 * and an IV of one block; mode takes Cipher.ENCRYPT_MODE or DECRYPT_MODE, and any failure is
 * rethrown as RuntimeException.
 */
package support;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    public static byte[] crypt(int mode, byte[] data, byte[] key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, keySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            return cipher.doFinal(data);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
