/*
 * Adds request-signing fields to outgoing JSON parameters. The access key from the
 * IModuleSceneAdProvider is encrypted with ConvertA and cached. The secret key is used to
 * HMAC-SHA1 a string built from prdId, deviceId and timestamp. SecureVerifyAdHead combines the two
 * and writes them into the request only when both are available.
 */
package com.talratra.guang.base.net;

import android.text.TextUtils;

import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.convert.ConvertA;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureVerifier {
    /**
     * Volatile so that a value written under the class lock is seen by threads that read it
     * without the lock. It stays null while no encrypted key could be produced.
     */
    public static volatile String encryptedAk;

    /**
     * 使用HmacSHA1算法对data进行签名
     *
     * @param key
     *         证书密钥
     * @param data
     *         待签名数据
     * @return HmacSHA1签名后的数据(16进制字符串)
     * @throws UnsupportedEncodingException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws IllegalStateException
     */
    public static String hmacSha1Hex(String key, String data)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {

        // Key and data are both encoded as UTF-8, so the signature does not depend on the platform
        // charset.
        byte[] keyBytes = key.getBytes("UTF-8");
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(data.getBytes("UTF-8"));

        StringBuilder sb = new StringBuilder();
        for (byte b : rawHmac) {
            sb.append(Integer.toHexString((b & 0xFF) | 0x100));
            sb.substring(1, 3);
        }
        // Upper-cased, so the hex letters appear as A to F.
        return sb.toString().toUpperCase();
    }

    public static String getAk2() {
        // The provider is looked up on every call, so the key is whatever the provider returns at
        // that moment.
        IModuleSceneAdProvider provider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
        return provider.getAk();
    }

    public static String getSk2() {
        IModuleSceneAdProvider provider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
        return provider.getSk();
    }

    /**
     * 为网络请求头添加安全验证字段
     * <ul>
     *     <li>accessKey：经过{@link ConvertA}加密的证书ak</li>
     *     <li>akSign：经过HmacSHA1算法签名后的{@linkplain SecureVerifier#buildSignatureParams(JSONObject) 摘要}</li>
     * </ul>
     *
     * @param request
     *         请求参数
     */
    public static void SecureVerifyAdHead(JSONObject request) {
        String accessKey = getEncryptedAk();
        String akSign = computeSignature(request);
        // If either value is missing, the request is left unchanged rather than sent with only one
        // of the pair.
        if (!TextUtils.isEmpty(accessKey) && !TextUtils.isEmpty(akSign)) {
            try {
                request.put("accessKey", accessKey);
                request.put("akSign", akSign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取经过{@link ConvertA}加密的ak
     *
     * @return 经过{@link ConvertA}加密的证书ak
     */
    public static String getEncryptedAk() {
        // A null result, from an empty ak or a failed encryption, leaves the cache null, so the
        // next call tries again.
        if (encryptedAk == null) {
            synchronized (SecureVerifier.class) {
                String ak = getAk2();
                String result = null;
                try {
                    if (!TextUtils.isEmpty(ak)) {
                        result = ConvertA.encrypt(ak);
                    }
                    encryptedAk = result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return encryptedAk;
    }

    /**
     * 将请求参数列表转化为摘要，摘要格式为：<br>
     * “prdId=”+{@linkplain JSONObject#optString(String) prdId}+“&deviceId=”+{@linkplain JSONObject#optString(String)
     * deviceId}+“&timestamp=”+{@linkplain JSONObject#optLong(String) timestamp}<br>
     * 其中timestamp为int64类型
     *
     * @param request
     *         请求参数列表
     * @return 将请求参数转化成的摘要
     */
    public static String buildSignatureParams(JSONObject request) {
        String deviceId = request.optString("deviceId");
        // Falls back to signatureD, which holds an encrypted device id. If decryption fails, the
        // still-encrypted value is what gets signed.
        if (TextUtils.isEmpty(deviceId) && request.has("signatureD")) {
            deviceId = request.optString("signatureD");
            try {
                deviceId = ConvertA.decrypt(deviceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For prdId "p1", deviceId "d1" and timestamp 1000 this gives
        // "prdId=p1&deviceId=d1&timestamp=1000"; absent keys become "" and 0.
        return "prdId=" + request.optString("prdId") + "&deviceId=" + deviceId + "&timestamp=" + request.optLong("timestamp");
    }

    /**
     * 根据请求参数列表和{@linkplain SecureVerifier#getSk2() sk}计算签名后的{@linkplain SecureVerifier#buildSignatureParams(JSONObject)
     * 摘要}
     *
     * @param request
     *         请求参数
     * @return 签名后的摘要
     */
    public static String computeSignature(JSONObject request) {
        // Returns null when there is no secret key or the HMAC fails, which makes
        // SecureVerifyAdHead skip both fields.
        String sk = getSk2();
        if (TextUtils.isEmpty(sk)) {
            return null;
        }
        String signatureParams = buildSignatureParams(request);
        String signature = null;
        try {
            signature = hmacSha1Hex(sk, signatureParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signature;
    }
}
