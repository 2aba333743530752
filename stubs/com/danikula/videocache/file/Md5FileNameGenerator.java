// Stand-in for AndroidVideoCache (com.danikula:videocache, JitPack/jcenter only, not on Maven Central):
// the cache file name of a url: the MD5 of the url in hex, with the url's file extension if it has a short one.
package com.danikula.videocache.file;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @NonNull
    public String generate(@NonNull String url) {
        String extension = getExtension(url);
        String name = md5(url);
        return extension.isEmpty() ? name : name + "." + extension;
    }

    private static String getExtension(String url) {
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        if (dot > slash && dot + 2 + MAX_EXTENSION_LENGTH > url.length()) {
            return url.substring(dot + 1);
        }
        return "";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
