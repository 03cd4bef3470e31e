/*
 * Converts byte arrays to upper-case hex and computes MD5 digests of strings or file contents in
 * that form.
 */
package com.jallario.sdk.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Checksum {
    private final static String HEXES = "0123456789ABCDEF";

    public static String getHex(byte[] raw) {
        if (raw == null) {
            return null;
        }
        final StringBuilder hex = new StringBuilder(2 * raw.length);
        for (final byte b : raw) {
            // The high nibble comes first, then the low one; byte 0x3A becomes "3A". Masking keeps
            // negative bytes within the 0 to 15 index range.
            hex.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt((b & 0x0F)));
        }
        return hex.toString();
    }

    public static String getMD5Checksum(String content) throws Exception {
        java.security.MessageDigest md = MessageDigest.getInstance("MD5");
        // getBytes uses the platform default charset, so non-ASCII text is hashed according to
        // that charset.
        md.update(content.getBytes());
        byte[] raw = md.digest();
        return Checksum.getHex(raw);
    }

    public static String getMD5Checksum(File filename) throws Exception{
        // A directory or a missing path returns null instead of throwing.
        if (!filename.isFile())
            return null;

        InputStream fis =  new FileInputStream(filename);
        byte[] buffer = new byte[1024];
        java.security.MessageDigest complete = MessageDigest.getInstance("MD5");
        int numRead;
        // Reads 1024-byte chunks until read returns -1, skipping any zero-length reads.
        do {
            numRead = fis.read(buffer);
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }
        } while (numRead != -1);
        fis.close();

        byte[] raw = complete.digest();
        return getHex(raw);
    }
}
