/*
 * Picks candidate when it is not null; otherwise returns fallback as given.
 */
package com.zenraria.common.utils;

import androidx.annotation.Nullable;

public class NullDefaults {

    @androidx.annotation.NonNull
    public static <T> T firstNonNull(@Nullable T candidate, T fallback) {
        return (candidate == null) ? fallback : candidate;
    }

}
