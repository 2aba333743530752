/*
 * Base64-decodes both arguments with flags 0 and returns the string that one shared
 * DecoderStringFog instance produces from those bytes.
 */
package com.ai.photoart.fx;

public final class StringFogHelper {
    private static final DecoderStringFog decoder = new DecoderStringFog();

    public static String decode(String src, String key) {
        return decoder.decrypt(com.github.megatronking.stringfog.Base64.decode(src, 0), com.github.megatronking.stringfog.Base64.decode(key, 0));
    }

}
