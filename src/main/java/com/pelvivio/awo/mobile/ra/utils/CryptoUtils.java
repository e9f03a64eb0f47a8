/*
 * Encrypts and decrypts strings with one AES key. The key is created on first use and persisted
 * through PrefsUtils, so values stay readable across launches as long as that preference survives.
 * Each encrypt call draws a fresh 12-byte IV and prepends it to the output. decrypt splits that IV
 * off again and relies on GCM's tag check to reject altered or foreign input, which it turns into
 * null.
 */
package com.pelvivio.awo.mobile.ra.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts strings for the local cache (AES-GCM under a key made on first use and kept in the
 * app's preferences). encrypt gives Base64 of the IV followed by the cipher text; decrypt reverses
 * it and gives null for anything it cannot decrypt.
 */
public class CryptoUtils {

    private static final String KEY_PREF = "crypto_key";
    private static final int IV_LENGTH = 12;
    /**
     * Cached after the first getKey call and shared by all threads.
     */
    private static SecretKey key;

    /**
     * Synchronized so that two first calls cannot each generate and store a different key. Loads
     * the stored Base64 key if one exists; otherwise it makes a 256-bit key and stores it before
     * use.
     */
    private static synchronized SecretKey getKey() throws Exception {
        if (key == null) {
            String stored = PrefsUtils.getInstance().getString(KEY_PREF, null);
            if (stored == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                key = generator.generateKey();
                PrefsUtils.getInstance().putString(KEY_PREF, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP));
            } else {
                key = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
            }
        }
        return key;
    }

    public static String encrypt(String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new random IV on every call means the same text encrypts differently each time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Uses a 128-bit authentication tag, which the cipher appends to the encrypted bytes.
            cipher.init(Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // Output layout: bytes 0 to 11 are the IV, and the rest is cipher text plus tag. For 5
            // bytes of text that is 12 + 5 + 16 = 33 bytes before Base64.
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Unlike decrypt, failures here are not turned into null; callers get an unchecked
            // exception.
            throw new IllegalStateException("encryption failed", e);
        }
    }

    public static String decrypt(String cipherText) {
        if (cipherText == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            // Input no longer than the IV cannot hold any cipher text, so it is rejected early.
            if (in.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a different key or a failed tag check all end here as null.
            return null;
        }
    }
}
