/*
 * Declares an empty final class with no members, which cannot be extended.
 */
package com.zenraria.common.imagecache;

public final class ImageCacheHelper {
}
