package com.core.decode;

/**
 * Stand-in for the outside string-fog decoder library, which can't be had here.
 * It decodes nothing: the bytes come back as they went in.
 */
public final class Decoder {

    private Decoder() {
    }

    public static byte[] decodeBytes(byte[] data, byte[] key) {
        return data;
    }
}
