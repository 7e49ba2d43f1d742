/*
 * Hashes a string's bytes with MessageDigest MD5 and renders the 16-byte digest as hex.
 */
package com.zenraria.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * md5编码
     *
     * @param pwd 待编码字符串
     * @return 32位小写十六进制md5，失败时为空字符串
     */
    public static String md5(String pwd) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. A null pwd throws before any hashing.
            byte[] res = md5.digest(pwd.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte b : res) {
                // Masking with 0xff makes the byte unsigned. A one-digit value gets a leading
                // zero, so 10 becomes "0a" and every byte gives two characters.
                int num = b & 0xff;
                String str = Integer.toHexString(num);
                if (str.length() == 1) {
                    sb.append("0");
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            LogUtils.logException(e);
        }
        return "";
    }
}
