/*
 * Reports a fast click when DebouncingUtils refuses the shared key "click" within 800 ms of the
 * last accepted click.
 */
package util;

import com.blankj.utilcode.util.DebouncingUtils;

/**
 * Drops a click that follows the last one too closely.
 */
public class ClickDebounce {

    public static boolean isFastClick() {
        return !DebouncingUtils.isValid("click", 800);
    }
}
