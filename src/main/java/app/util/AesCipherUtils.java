/*
 * Wraps AES in CBC mode with PKCS5 padding for byte arrays and strings, and adds Base64 and hex
 * text encodings around the raw cipher output. The byte-level helpers go through one of two
 * private cipher methods. These build a key spec from the caller's bytes and a fixed IV, and turn
 * any failure into a printed stack trace and a null result. The string helpers encode text as
 * UTF-8 before encryption, then either decode Base64 input first or hex- and Base64-encode the
 * output afterwards. encryptCbcHex takes both key and IV as strings and lets cipher exceptions
 * reach the caller.
 */
package app.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtils {
    // 解密
    public static byte[] decryptBytes(byte[] sSrc, byte[] pKey) {
        // Any exception, such as a key of the wrong length or bad padding from a wrong key, is
        // swallowed here, so callers must check for null.
        try {
            return doAesCipher(sSrc, pKey, Cipher.DECRYPT_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64解密之后，再AES解密
     */
    public static String decryptBase64String(String content, byte[] key) throws UnsupportedEncodingException {
        // A malformed Base64 string throws IllegalArgumentException here, before any decryption is
        // tried.
        byte[] decryptedBytes = decryptBytes(Base64.decode(content, Base64.DEFAULT), key);
        if (decryptedBytes != null) {
            return new String(decryptedBytes, "UTF-8");
        }
        
        // A null from decryptBytes means decryption failed, and it is reported as this checked
        // exception so callers see a single failure type.
        throw new UnsupportedEncodingException("decrypted aes decrypt content error !");
    }

    // 加密
    public static byte[] encryptBytes(byte[] sSrc, byte[] pKey) {
        try {
            return doAesCipher(sSrc, pKey, Cipher.ENCRYPT_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    // 加密
    public static byte[] encryptBytesCopy(byte[] sSrc, byte[] pKey) {
        // Same contract as encryptBytes, but it goes through doAesCipherCopy, which performs the
        // same steps as doAesCipher.
        try {
            return doAesCipherCopy(sSrc, pKey, Cipher.ENCRYPT_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] encryptUtf8(String content, String key) throws UnsupportedEncodingException {
        byte[] sSrc = content.getBytes("UTF-8");
        byte[] pKey = key.getBytes("UTF-8");
        // The key string's UTF-8 bytes are used directly as the AES key, so they must come to 16,
        // 24 or 32 bytes, otherwise encryptBytes returns null.
        return encryptBytes(sSrc, pKey);
    }
    
    /**
     * Encrypts the UTF-8 bytes of encryptData and returns lowercase hex; the IV must encode to
     * exactly 16 bytes, or init throws InvalidAlgorithmParameterException.
     */
    public static String encryptCbcHex(String key, String IV, String encryptData) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] dataBytes = encryptData.getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        byte[] ivBytes = IV.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        // PKCS5 padding always adds 1 to 16 bytes, so a 7-byte input gives 16 cipher bytes and 32
        // hex characters.
        byte[] encrypted = cipher.doFinal(dataBytes);
        return PlayUrlUtils.bytesToHex(encrypted);
    }
    
    public static String encryptHexBase64(String content, String key) throws UnsupportedEncodingException {
        byte[] encrypted = encryptBytesCopy(content.getBytes("UTF-8"), key.getBytes("UTF-8"));
        if (encrypted == null) {
            throw new UnsupportedEncodingException("aes encrypt content error !");
        }
        // The cipher bytes become lowercase hex, and that ASCII text is then Base64-encoded.
        // DEFAULT inserts line breaks, which replaceAll strips to give one line. For example, 16
        // cipher bytes become 32 hex characters and then 44 Base64 characters.
        return Base64.encodeToString(toHexString(encrypted).getBytes((StandardCharsets.UTF_8)), Base64.DEFAULT).replaceAll("\n", "");
    }

    /**
     * Produces two lowercase hex digits per byte; null or empty input gives "".
     */
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        if (b != null) {
            for (int i = 0; i < b.length; i++) {
                // Masking with 0xff turns a negative byte such as -1 into 255 ("ff") instead of a
                // sign-extended "ffffffff". A value below 16, such as 10, gives "a" and gets the
                // leading zero added below.
                String plainText = Integer.toHexString(0xff & b[i]);
                if (plainText.length() < 2)
                    sb.append(0);
                sb.append(plainText);
            }
        }
        return sb.toString();
    }

    /**
     * The key length decides AES-128, 192 or 256. The IV is the same 16-byte constant on every
     * call, so decryption here only reverses ciphertext made with that same IV.
     */
    private static byte[] doAesCipher(byte[] content, byte[] key, int mode) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        byte[] iv = "A-16-Byte-String".getBytes("UTF-8");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// "PKCS5Padding"等同于"PKCS7Padding"
        cipher.init(mode, skeySpec, ivParameterSpec);
        // In decrypt mode a wrong key usually shows up here as BadPaddingException, which the
        // public callers turn into null.
        return cipher.doFinal(content);
    }
    
    private static byte[] doAesCipherCopy(byte[] content, byte[] key, int mode) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        byte[] iv = "A-16-Byte-String".getBytes("UTF-8");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// "PKCS5Padding"等同于"PKCS7Padding"
        cipher.init(mode, skeySpec, ivParameterSpec);
        return cipher.doFinal(content);
    }

}
