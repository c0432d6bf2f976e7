/*
 * Computes the SHA-1 fingerprint of the app's first signing certificate as upper-case hex and
 * compares its start with a configured prefix. checkInDebug logs the same value so the prefix can
 * be read from the log.
 */
package com.talratra.guang;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.talratra.guang.base.utils.log.LogUtils;

import java.security.MessageDigest;

/**
 * 应用签名校验
 */
public class SignatureUtils {

    /**
     * True when the SHA-1 of the app's signing certificate (hex, upper case) starts with head.
     */
    public static boolean checkApkSignature(Application application, String head) {
        String sha1 = getSignatureSha1(application);
        // An empty head gives false even when a fingerprint exists. head is upper-cased to match
        // the hex, so head "ab12" matches a fingerprint starting with "AB12".
        return !TextUtils.isEmpty(head) && sha1 != null && sha1.startsWith(head.toUpperCase());
    }

    /**
     * Logs the signature the app is signed with, to configure the check against.
     */
    public static void checkInDebug(Application application) {
        LogUtils.logi(null, "应用签名 SHA1：" + getSignatureSha1(application));
    }

    public static String getSignatureSha1(Application application) {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(),
                    PackageManager.GET_SIGNING_CERTIFICATES);
            // Only the first signer is hashed. Missing signing info, no signers or any exception
            // give null.
            Signature[] signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 keeps negative bytes as two digits, for example byte -1
                // becomes "FF", so the 20-byte digest yields 40 characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
