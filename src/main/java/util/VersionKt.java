/*
 * Holds one empty static method that carries a Kotlin availability annotation.
 */
package util;

import kotlin.SinceKotlin;

public final class VersionKt {
    @SinceKotlin(version = "1.6")
    public static void Version() {
    }
}
