package com.baidu.query.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request payloads.
 */
public class CryptoUtil {

    /**
     * AES/CBC/PKCS5Padding over the UTF-8 bytes of text. The AES key is the MD5 of the UTF-8 key
     * (null counts as ""), the IV is the MD5 of the decimal time, which the request also sends as
     * createTime. The cipher text is returned as Base64 without line breaks.
     */
    public static String encrypt(String key, long time, String text) throws UnsupportedEncodingException {
        try {
            byte[] aesKey = md5((key == null ? "" : key).getBytes("UTF-8"));
            byte[] iv = md5(String.valueOf(time).getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // AES and MD5 are part of every Java and Android runtime.
            throw new IllegalStateException(e);
        }
    }

    private static byte[] md5(byte[] data) throws GeneralSecurityException {
        return MessageDigest.getInstance("MD5").digest(data);
    }
}
