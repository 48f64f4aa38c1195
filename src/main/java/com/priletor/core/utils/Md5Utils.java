/*
 * Produces the lowercase 32-character hex MD5 of a trimmed string, using one shared MessageDigest
 * guarded by a lock.
 */
package com.priletor.core.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

/**
 * 获取md5加密形式的内容
 * 
 */
public class Md5Utils {
	
    /**
     * This field is null when the platform offers no MD5 provider, and digestHex then returns
     * null.
     */
    private static final MessageDigest digest;
    static {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            md = null;
        }
        digest = md;
    }

    private static String digestHex(final String pPassword) {
        byte[] data;

        if (digest == null) {
            return null;
        }

        try {
            data = pPassword.getBytes("UTF-8");
        } catch (final UnsupportedEncodingException e) {
            return null;
        }

        // The shared digest is reset and used under its own lock so that concurrent callers cannot
        // interleave their input.
        synchronized (digest) {
            digest.reset();
            data = digest.digest(data);
        }

        // Signum 1 reads the 16 bytes as a non-negative number, and toString(16) drops leading
        // zeros. A digest whose first byte is 0x0a gives 31 digits, so one '0' is prepended.
        final BigInteger signum = new BigInteger(1, data);
        final String hex = signum.toString(16);

        final int padding = 32 - hex.length();
        if (padding == 0) {
            return hex;
        }
        final char[] zeroes = new char[padding];
        Arrays.fill(zeroes, '0');
        return new StringBuilder(32).append(zeroes).append(hex).toString()
                .toLowerCase(Locale.US);
    }

    public static String md5(String pPassword) {
    	// Null or empty input returns null, and whitespace-only input also returns null after the
    	// trim.
    	if(TextUtils.isEmpty(pPassword)) return null;
        pPassword = pPassword.trim();
        String digestHex = null;
        if (pPassword.length() > 0) {
        	digestHex = digestHex(pPassword);
        }
        return digestHex;
    }
}
