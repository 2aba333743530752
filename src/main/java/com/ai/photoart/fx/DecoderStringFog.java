/*
 * Supplies the string encoding hooks the StringFog library calls: both directions pass the data
 * and the key bytes to Decoder.decodeBytes, and shouldFog picks which strings get encoded.
 */
package com.ai.photoart.fx;

import android.text.TextUtils;

import com.core.decode.Decoder;
import com.github.megatronking.stringfog.IStringFog;

import java.nio.charset.StandardCharsets;

@androidx.annotation.Keep
public class DecoderStringFog implements IStringFog {
    @Override
    public byte[] encrypt(String s, byte[] bytes) {
        // The input string is turned into bytes as UTF-8 before it and the key are passed on.
        return Decoder.decodeBytes(s.getBytes(StandardCharsets.UTF_8), bytes);
    }

    @Override
    public boolean shouldFog(String s) {
        // Both null and empty strings are left unencoded, since TextUtils.isEmpty is true for
        // either.
        return !TextUtils.isEmpty(s);
    }

    @Override
    public String decrypt(byte[] bytes, byte[] bytes2) {
        // The result bytes are turned into a String with the platform default charset.
        return new String(Decoder.decodeBytes(bytes, bytes2));
    }
}
