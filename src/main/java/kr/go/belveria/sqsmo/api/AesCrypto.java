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

    public static String decrypt(String cipherText) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] key1 = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        int len = b.length;
        int len1 = key1.length;
        if(len > len1) len = len1;

        System.arraycopy(b,0,key1,0,len);
        SecretKeySpec keySpec = new SecretKeySpec(key1,"AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv.substring(0,16).getBytes()));

        byte[] dec = cipherText.getBytes();
        byte[] byteStr = Base64.decode(dec, 0);

        return new String(cipher.doFinal(byteStr),"UTF-8");
    }

    public static void setKeys(String loginId, String password) {
        key = loginId+loginId;
        iv = password;
    }

    public static String encrypt(String strGaw) { //서버 전송 데이터
        try{
            byte[] key1 = new byte[16];
            byte[] b = key.getBytes("UTF-8");
            int len = b.length;
            int len1 = key1.length;
            if(len > len1) len = len1;

            System.arraycopy(b,0,key1,0,len);
            SecretKeySpec keySpec = new SecretKeySpec(key1,"AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv.substring(0,16).getBytes()));

            return Base64.encodeToString(cipher.doFinal(strGaw.getBytes("UTF-8")),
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

        return "";
    }
}
