/*
 * Converts between bytes and standard Base64 text using two lookup tables built once in the static
 * block. decode strips spaces, tabs, CR and LF in place and requires the rest to form whole
 * four-character groups. It decodes every group but the last in a loop, then handles the last
 * group alone so that one or two trailing '=' shorten the result. Bad input yields null rather
 * than an exception. encode walks three-byte groups and pads a one- or two-byte tail with '=',
 * adding no line breaks.
 */
package com.zenraria.common.utils;

/**
 * Base64 codec without external dependencies.
 * Uses standard Base64 with + / = alphabet.
 */
public final class Base64Codec {

    /**
     * Indexed by character code below 128. A value of -1 marks characters outside the alphabet,
     * which is what isBase64Char tests.
     */
    private static final byte[] DECODE_TABLE = new byte[128];
    private static final char[] ENCODE_TABLE = new char[64];
    private static final int TABLE_SIZE = 128;
    private static final int ALPHABET_SIZE = 64;

    private static final int BLOCK_BITS = 24;
    private static final int BYTE_BITS = 8;
    private static final int HALF_BYTE_BITS = 16;
    private static final int CHARS_PER_BLOCK = 4;
    private static final int SIGN_EXTEND_MASK = -128;
    private static final char PAD_CHAR = '=';
    private static final boolean WRAP_LINES = false;

    static {
        for (int index = 0; index < TABLE_SIZE; ++index) {
            DECODE_TABLE[index] = (byte) -1;
        }
        for (int index = 'Z'; index >= 'A'; --index) {
            DECODE_TABLE[index] = (byte) (index - 'A');
        }
        int base64EncodeOffset = 26;
        for (int index = 'z'; index >= 'a'; --index) {
            DECODE_TABLE[index] = (byte) (index - 'a' + base64EncodeOffset);
        }
        base64EncodeOffset += 26;
        for (int index = '9'; index >= '0'; --index) {
            DECODE_TABLE[index] = (byte) (index - '0' + base64EncodeOffset);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        for (int index = 0; index <= 25; ++index) {
            ENCODE_TABLE[index] = (char) ('A' + index);
        }
        base64EncodeOffset = 26;
        // index2 is set once, to 26, so index2 + index fills slots 26 to 51; the digit loop does
        // the same for 52 to 61.
        for (int index = 0, index2 = base64EncodeOffset + index; index <= 25; ++index) {
            ENCODE_TABLE[index2 + index] = (char) ('a' + index);
        }
        base64EncodeOffset = 52;
        for (int index = 0, index2 = base64EncodeOffset + index; index <= 9; ++index) {
            ENCODE_TABLE[index2 + index] = (char) ('0' + index);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    private static boolean isPadChar(char ch) {
        return ch == PAD_CHAR;
    }

    private static boolean isBase64Char(char ch) {
        return ch < TABLE_SIZE && DECODE_TABLE[ch] != -1;
    }

    /**
     * Compacts raw in place and returns the new logical length. Entries past that length keep
     * stale characters, so callers read only up to it. Null gives 0.
     */
    private static int removeWhitespace(char[] raw) {
        if (raw == null) {
            return 0;
        }
        int length = raw.length;
        int writeIndex = 0;
        for (int readIndex = 0; readIndex < length; ++readIndex) {
            if (!isWhitespace(raw[readIndex])) {
                raw[writeIndex++] = raw[readIndex];
            }
        }
        return writeIndex;
    }

    public static byte[] decode(String data) {
        if (data == null) {
            return null;
        }
        char[] raw = data.toCharArray();
        int totalChars = removeWhitespace(raw);
        // Unpadded input such as the three characters "TWE" is rejected here.
        if (totalChars % CHARS_PER_BLOCK != 0) {
            return null;
        }
        int blockCount = totalChars / CHARS_PER_BLOCK;
        // Empty or whitespace-only input decodes to an empty array, not null.
        if (blockCount == 0) {
            return new byte[0];
        }
        byte[] decoded = new byte[blockCount * 3];
        int charIndex = 0;
        int byteIndex = 0;
        int blockIndex = 0;
        // Every group except the last must be four alphabet characters, so '=' before the final
        // group gives null.
        for (; blockIndex < blockCount - 1; ++blockIndex) {
            char c1 = raw[charIndex++];
            char c2 = raw[charIndex++];
            char c3 = raw[charIndex++];
            char c4 = raw[charIndex++];
            if (!isBase64Char(c1) || !isBase64Char(c2) || !isBase64Char(c3) || !isBase64Char(c4)) {
                return null;
            }
            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];
            byte b4 = DECODE_TABLE[c4];
            // Each character carries six bits. For "TWFu" the values 19, 22, 5 and 46 give
            // (19<<2)|(22>>4)=77, ((22&15)<<4)|(5>>2)=97 and (5<<6)|46=366, whose low byte is 110:
            // "Man".
            decoded[byteIndex++] = (byte) (b1 << 2 | b2 >> 4);
            decoded[byteIndex++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2 & 0xf));
            decoded[byteIndex++] = (byte) (b3 << 6 | b4);
        }
        char c1 = raw[charIndex++];
        char c2 = raw[charIndex++];
        if (isBase64Char(c1) && isBase64Char(c2)) {
            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            char c3 = raw[charIndex++];
            char c4 = raw[charIndex++];
            if (isBase64Char(c3) && isBase64Char(c4)) {
                byte b3 = DECODE_TABLE[c3];
                byte b4 = DECODE_TABLE[c4];
                decoded[byteIndex++] = (byte) (b1 << 2 | b2 >> 4);
                decoded[byteIndex++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2 & 0xf));
                decoded[byteIndex++] = (byte) (b3 << 6 | b4);
                return decoded;
            } else if (isPadChar(c3) && isPadChar(c4)) {
                // Two pads leave one byte, so the low four bits of the second character must be
                // zero. "TQ==" gives (19<<2)|(16>>4)=77, while "TR==" (17 has low bits 0001) is
                // rejected.
                if ((b2 & 0xf) != 0) {
                    return null;
                }
                // After the loop, blockIndex is blockCount - 1 and byteIndex equals blockIndex *
                // 3. The copy keeps the fully decoded groups, and the new byte goes right after
                // them.
                byte[] trimmed = new byte[blockIndex * 3 + 1];
                System.arraycopy(decoded, 0, trimmed, 0, blockIndex * 3);
                trimmed[byteIndex] = (byte) (b1 << 2 | b2 >> 4);
                return trimmed;
            } else if (isBase64Char(c3) && isPadChar(c4)) {
                byte b3 = DECODE_TABLE[c3];
                // One pad leaves two bytes from the first sixteen of eighteen bits, so the third
                // character's low two bits must be zero.
                if ((b3 & 0x3) != 0) {
                    return null;
                }
                byte[] trimmed = new byte[blockIndex * 3 + 2];
                System.arraycopy(decoded, 0, trimmed, 0, blockIndex * 3);
                trimmed[byteIndex] = (byte) (b1 << 2 | b2 >> 4);
                trimmed[byteIndex + 1] = (byte) (b3 >> 2 & 0xf | (b2 & 0xf) << 4);
                return trimmed;
            }
        }
        // Reached for a bad char in the first three slots, or for '=' only in the third slot.
        return null;
    }

    public static String encode(byte[] raw) {
        if (raw == null) {
            return null;
        }
        int bits = raw.length * 8;
        if (bits == 0) {
            return "";
        }
        int remainderBits = bits % 24;
        int fullBlocks = bits / 24;
        // Rounds the bit count up to whole 24-bit groups. Four bytes are 32 bits, which is one
        // full group plus 8 spare bits, so the output is 8 characters ending in "==".
        int outChars = remainderBits != 0 ? (fullBlocks + 1) * 4 : fullBlocks * 4;
        char[] encoded = new char[outChars];
        int outIndex = 0;
        int inIndex = 0;
        for (int block = 0; block < fullBlocks; ++block) {
            byte b1 = raw[inIndex++];
            byte b2 = raw[inIndex++];
            byte b3 = raw[inIndex++];
            byte by2 = (byte) (b2 & 0xf);
            byte by3 = (byte) (b1 & 0x3);
            // Right-shifting a negative byte copies the sign bit in. When the high bit is set, the
            // XOR clears the copied bits at positions 6 and 7 and the cast drops the rest. For
            // 0xFF, (-1 >> 2) ^ 0xc0 keeps 0x3F, which is 63. The next two lines keep four and two
            // bits the same way.
            byte by4 = (byte) ((b1 & SIGN_EXTEND_MASK) == 0 ? b1 >> 2 : b1 >> 2 ^ 0xc0);
            byte by5 = (byte) ((b2 & SIGN_EXTEND_MASK) == 0 ? b2 >> 4 : b2 >> 4 ^ 0xf0);
            byte by6 = (byte) ((b3 & SIGN_EXTEND_MASK) == 0 ? b3 >> 6 : b3 >> 6 ^ 0xfc);
            encoded[outIndex++] = ENCODE_TABLE[by4];
            // The second character joins b1's low two bits with b2's top four. The third joins
            // b2's low four with b3's top two, and the fourth holds b3's low six.
            encoded[outIndex++] = ENCODE_TABLE[by5 | by3 << 4];
            encoded[outIndex++] = ENCODE_TABLE[by6 | by2 << 2];
            encoded[outIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }
        if (remainderBits == 8) {
            byte b1 = raw[inIndex++];
            byte by2 = (byte) (b1 & 0x3);
            byte by3 = (byte) ((b1 & SIGN_EXTEND_MASK) == 0 ? b1 >> 2 : b1 >> 2 ^ 0xc0);
            encoded[outIndex++] = ENCODE_TABLE[by3];
            // A one-byte tail puts its low two bits at the top of the second character with zeros
            // below, then writes two pads. A two-byte tail likewise zero-fills the third character
            // and writes one pad.
            encoded[outIndex++] = ENCODE_TABLE[by2 << 4];
            encoded[outIndex++] = PAD_CHAR;
            encoded[outIndex++] = PAD_CHAR;
        } else if (remainderBits == 16) {
            byte b1 = raw[inIndex++];
            byte b2 = raw[inIndex++];
            byte by3 = (byte) (b2 & 0xf);
            byte by4 = (byte) (b1 & 0x3);
            byte by5 = (byte) ((b1 & SIGN_EXTEND_MASK) == 0 ? b1 >> 2 : b1 >> 2 ^ 0xc0);
            byte by6 = (byte) ((b2 & SIGN_EXTEND_MASK) == 0 ? b2 >> 4 : b2 >> 4 ^ 0xf0);
            encoded[outIndex++] = ENCODE_TABLE[by5];
            encoded[outIndex++] = ENCODE_TABLE[by6 | by4 << 4];
            encoded[outIndex++] = ENCODE_TABLE[by3 << 2];
            encoded[outIndex++] = PAD_CHAR;
        }
        return new String(encoded);
    }

}
