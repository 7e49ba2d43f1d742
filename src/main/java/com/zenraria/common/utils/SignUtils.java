/*
 * Builds a request signature: the parameters are sorted by key into a query string, a fixed suffix
 * is appended, and the result is hashed with MD5 into lowercase hex. urlEncode is a separate UTF-8
 * form encoder and is not applied during signing.
 */
package com.zenraria.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtils {
    static public String buildQueryString(Map<String, String> params) {
        List<String> keyList = new ArrayList<>(params.keySet());
        // Sorting makes the string independent of the map's iteration order, e.g. {b=2, a=1}
        // becomes "a=1&b=2". Values are concatenated raw, so a null value appears as "null", and
        // an empty map yields "".
        Collections.sort(keyList);
        String strQueryString = "";
        for (int i = 0; i < params.size(); ++i) {
            String key = keyList.get(i);
            String value = params.get(key);
            // The separator is left off only after the last pair.
            strQueryString += key + "=" + value + ((i >= params.size() - 1) ? "" : "&");
        }
        return strQueryString;
    }

    public static String md5(String input) {
        String mdStr = "";
        try {
            //指定加密算法为MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //将需要加密的字符串中转换成byte类型的数组
            byte[] bs = digest.digest(input.getBytes());
            // getBytes above uses the platform default charset, which on Android is UTF-8.
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : bs) {
                int i = b & 0xff;
                //int类型的i需要转换成16进制的字符
                String hexString = Integer.toHexString(i);
                //转换成16进制后，需要判断是否是一位，是则前面拼0
                if (hexString.length() == 1) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(hexString);
            }
            mdStr = stringBuffer.toString();

        } catch (NoSuchAlgorithmException e) {
            LogUtils.logException(e);
        }
        return mdStr;
    }

    static public String signParams(Map<String, String> data) {
        String qs = buildQueryString(data);
        String seqStr = qs + "YOUR_SIGN_SECRET";
        return md5(seqStr);
    }

    static public String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.logException(e);
        }
        // UTF-8 is always supported by Java, so this empty fallback is not reached in practice.
        return "";
    }
}
