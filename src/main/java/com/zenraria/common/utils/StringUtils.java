/*
 * Measures and shortens text for display, counting each character in U+4E00–U+9FA5 as two width
 * units and every other char as one. ellipsize cuts text down to a width budget and appends "...",
 * using getTextWidth to decide whether any cutting is needed.
 */
package com.zenraria.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Matches a single char in this CJK range; characters outside it, including full-width
     * punctuation, count as width 1.
     */
    private static final String CHINESE_CHAR_REGEX = "[\u4E00-\u9FA5]";

    private static String truncateIfEmpty(String text, int maxWidth) {
        if (text == null || text.length() == 0) {
            if (countChineseChars(text) > maxWidth) {
                return ellipsize(text, maxWidth - 1);
            }
        }
        return text;
    }

    /**
     * 取中文个数
     */
    private static int countChineseChars(String text) {
        Pattern p = Pattern.compile(CHINESE_CHAR_REGEX);
        Matcher m = p.matcher(text);
        int count = 0;
        while (m.find()) {
            count++;
        }
        return count;
    }

    /**
     * 取字符串长度，汉字按两个字符计
     */
    public static int getTextWidth(String text) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        // Each Chinese char is counted once by length and once more by the regex count, e.g. "ab中"
        // gives 3 + 1 = 4.
        return text.length() + countChineseChars(text);
    }

    /**
     * 判断是否是汉字
     */
    private static boolean isChineseChar(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        // Only a one-char string can qualify.
        if (str.length() > 1) {
            return false;
        }
        return Pattern.matches(CHINESE_CHAR_REGEX, str);
    }

    public static String ellipsize(String text, int allowCount) {
        if (text == null || text.length() == 0) {
            return "";
        }
        // Example with allowCount 4 and "ab中文": the width is 6, so cutting runs. a brings the
        // width to 1, b to 2 and 中 to 4, and these are kept; 文 would bring it to 6, so the result
        // is "ab中...". The appended "..." is not counted toward the budget.
        if (getTextWidth(text) > allowCount) {
            StringBuilder sb = new StringBuilder();
            int width = 0;
            for (int i = 0; width <= allowCount && i < text.length(); i++) {
                char ch = text.charAt(i);
                if (StringUtils.isChineseChar(String.valueOf(ch))) {
                    width += 2;
                } else {
                    width += 1;
                }
                if (width > allowCount) {
                    return sb + "...";
                }
                sb.append(ch);
            }
            text = sb + "...";
        }
        return text;
    }


}
