package com.talratra.guang.convert;

import android.text.TextUtils;
import android.util.Base64;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * The platform protocol's encryption and signatures, all on the key of convert.properties:
 * identity fields (aEn1, encryptAesWeb) with AES/ECB so that one device always gives one value;
 * bodies with AES/CBC, a random 16-byte IV written before the cipher text; signatures with
 * HMAC-SHA256. Everything is Base64 (URL-safe for the web form) or lower-case hex.
 */
public class Convert {

    /**
     * Loaded lazily. Two threads may both load it, and both then store the same bytes.
     */
    private static volatile byte[] key;

    private static byte[] key() {
        if (key == null) {
            Properties properties = new Properties();
            try (InputStream in = Convert.class.getResourceAsStream("convert.properties")) {
                properties.load(in);
            } catch (Exception e) {
                throw new IllegalStateException("convert.properties can't be read", e);
            }
            // For AES the UTF-8 key must be 16, 24 or 32 bytes; for example, 16 ASCII characters
            // give AES-128. HMAC accepts any length.
            key = properties.getProperty("aes.key").getBytes(StandardCharsets.UTF_8);
        }
        return key;
    }

    /**
     * Runs without an IV, so equal plain text always gives equal cipher text, which the identity
     * fields rely on.
     */
    private static byte[] ecb(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key(), "AES"));
        return cipher.doFinal(data);
    }

    /**
     * Encrypts an identity field; null when it can't be encrypted.
     */
    public static String aEn1(String plain) {
        try {
            // A null input fails inside the try and returns null as well.
            return Base64.encodeToString(ecb(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts what aEn1 made; null when the text is not such a value.
     */
    public static String aDe1(String encrypted) {
        try {
            return new String(ecb(Cipher.DECRYPT_MODE, Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * aEn1 in URL-safe Base64, for values that go into web page addresses.
     */
    public static String encryptAesWeb(String plain) {
        try {
            // Gives the same bytes as aEn1. Only the alphabet (- and _) and the dropped = padding
            // differ.
            return Base64.encodeToString(ecb(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)),
                    Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptAesBody(String body) {
        try {
            // A new IV each call, so one body encrypts differently each time. The reader takes the
            // IV from the first 16 bytes.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(body.getBytes(StandardCharsets.UTF_8));
            // The layout is the IV followed by the cipher text. For example, a 20-byte body pads
            // to 32 bytes, giving 48 bytes before Base64.
            byte[] out = new byte[16 + sealed.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(sealed, 0, out, 16, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Unlike the identity fields, a failure here throws instead of returning null.
            throw new IllegalStateException("body can't be encrypted", e);
        }
    }

    /**
     * Null when the body is not an encrypted one (callers then read it as plain text).
     */
    public static String decryptAesBody(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            // Text that isn't Base64, input under 16 bytes, a wrong key or bad padding all end in
            // the catch and give null.
            byte[] data = Base64.decode(body.trim(), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The request header's signature: HMAC over product, device and time.
     */
    public static String generateSign(JSONObject head) {
        return hmac(signContent(head));
    }

    /**
     * The open version's signature: a plain SHA-256 digest of the same fields, no key.
     */
    public static String generateOpenSign(JSONObject head) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(signContent(head).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String signRequestBody(String requestBodyJsonStr) {
        return hmac(requestBodyJsonStr);
    }

    /**
     * The field names and their order are part of the signature, e.g.
     * prdId=7&signatureD=abc&timestamp=1000. Absent fields become "" and 0.
     */
    private static String signContent(JSONObject head) {
        return "prdId=" + head.optString("prdId") + "&signatureD=" + head.optString("signatureD")
                + "&timestamp=" + head.optLong("timestamp");
    }

    private static String hmac(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key(), "HmacSHA256"));
            return hex(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Two lower-case digits per byte, so a 32-byte SHA-256 or HMAC result becomes 64
            // characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
