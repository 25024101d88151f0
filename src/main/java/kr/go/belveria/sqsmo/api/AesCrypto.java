/*
 * Encrypts and decrypts text with AES/CBC/PKCS5Padding, passing ciphertext as Base64. setKeys
 * fills the static key and IV that both directions read, so it must run first; until then key is
 * null and either call throws NullPointerException.
 */
package kr.go.belveria.sqsmo.api;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    private static String key;
    private static String iv;

    /**
     * Reverses encrypt: Base64-decodes the text, decrypts with the same derived key and IV, and
     * reads the result as UTF-8. Every failure, such as a wrong key or damaged input, is thrown to
     * the caller.
     */
    public static String decrypt(String cipherText) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] keyBytes = new byte[16];
        byte[] rawKey = key.getBytes("UTF-8");
        int len = rawKey.length;
        int keyLength = keyBytes.length;
        // Key bytes are cut or zero-padded to exactly 16, giving AES-128. For example, a part of 5
        // ASCII characters doubles to 10 bytes plus 6 zero bytes, while a part of 8 or more fills
        // all 16.
        if(len > keyLength) len = keyLength;

        System.arraycopy(rawKey,0,keyBytes,0,len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes,"AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is the first 16 characters of iv in the default charset; a shorter iv makes
        // substring throw before any decryption.
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv.substring(0,16).getBytes()));

        byte[] encoded = cipherText.getBytes();
        byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);

        return new String(cipher.doFinal(decoded),"UTF-8");
    }

    public static void setKeys(String keyPart, String ivPart) {
        key = keyPart+keyPart;
        iv = ivPart;
    }

    public static String encrypt(String plainText) { //서버 전송 데이터
        try{
            byte[] keyBytes = new byte[16];
            byte[] rawKey = key.getBytes("UTF-8");
            int len = rawKey.length;
            int keyLength = keyBytes.length;
            if(len > keyLength) len = keyLength;

            // Must derive the key exactly as decrypt does, or the two directions stop matching.
            System.arraycopy(rawKey,0,keyBytes,0,len);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes,"AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv.substring(0,16).getBytes()));

            // No padding and no line breaks keep the output on one line for use as a JSON string
            // value.
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")),
                    Base64.NO_PADDING | Base64.NO_WRAP | Base64.NO_CLOSE);

        } catch (UnsupportedEncodingException e) {
            Log.e("AES256","UnsupportedEncodingException" + e);
        } catch (NoSuchAlgorithmException e) {
            Log.e("AES256","NoSuchAlgorithmException" + e);
        } catch (InvalidKeyException e) {
            Log.e("AES256","InvalidKeyException" + e);
        } catch (InvalidAlgorithmParameterException e) {
            Log.e("AES256","InvalidAlgorithmParameterException" + e);
        } catch (NoSuchPaddingException e) {
            Log.e("AES256","NoSuchPaddingException" + e);
        } catch (BadPaddingException e) {
            Log.e("AES256","BadPaddingException" + e);
        } catch (IllegalBlockSizeException e) {
            Log.e("AES256","IllegalBlockSizeException" + e);
        }

        // The listed failures are only logged and give an empty string; runtime errors such as
        // unset keys still propagate.
        return "";
    }
}
