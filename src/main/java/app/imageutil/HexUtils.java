/*
 * Computes MD5 digests of strings and renders bytes as lowercase hex, two characters per byte with
 * the high nibble first; md5 passes its digest through toHex and returns null instead of throwing.
 */
package app.imageutil;

import java.security.MessageDigest;

public class HexUtils {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String str) {
        String cacheKey;
        try {
            if (str == null || str.length() == 0) return null;
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(str.getBytes("UTF-8"));
            byte[] digest = mDigest.digest();
            // The 16-byte MD5 digest becomes a 32-character string.
            cacheKey = toHex(digest);
        } catch (Exception e) {
            // Any failure, such as an unavailable algorithm or encoding, is reported as null.
            return null;
        }
        return cacheKey;
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) throw new NullPointerException("bytes is null");
        return toHex(bytes, 0, bytes.length);
    }

    public static String toHex(byte[] bytes, int offset, int length) {
        if (bytes == null) throw new NullPointerException("bytes is null");
        if (offset < 0 || offset + length > bytes.length) throw new IndexOutOfBoundsException();

        char[] result = new char[length * 2];
        int index = 0;
        int digit;
        for (int i = 0; i < length; ) {
            // Masking with 0xFF maps a negative byte into 0..255, so both lookups stay inside the
            // 16-entry table; for example, byte -1 gives 255, which is written as "ff".
            digit = bytes[i + offset] & 0xFF;
            result[index++] = HEX_DIGITS[digit >> 4];
            result[index++] = HEX_DIGITS[digit & 0x0F];
            i++;
        }
        return new String(result, 0, result.length);
    }
}
