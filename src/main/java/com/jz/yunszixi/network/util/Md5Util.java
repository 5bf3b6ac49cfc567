/*
 * Computes MD5 digests and renders them as lowercase hex. md5Hex encodes the string as UTF-8,
 * digestBytes wraps the bytes in a stream, digestStream hashes it in 1024-byte chunks, and toHex
 * formats the 16 result bytes. Every failure is printed, becomes null inside, and becomes an empty
 * string at the public entry.
 */
package com.jz.yunszixi.network.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import kotlin.text.Charsets;

public final class Md5Util {
    public static final Md5Util INSTANCE = new Md5Util();

    private Md5Util() {
    }

    private final byte[] digestStream(InputStream stream) {
        if (stream == null) {
            return null;
        }
        byte[] result;
        try {
            byte[] buffer = new byte[1024];
            int len;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // read returns -1 at end of stream, and only the first len bytes of the buffer are
            // fresh, so update is limited to them.
            while ((len = stream.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            result = digest.digest();
        } catch (Throwable t) {
            t.printStackTrace();
            result = null;
        }
        return result;
    }

    private final String toHex(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for (byte b : bytes) {
            // %02x pads to two digits and prints a negative byte unsigned, so -1 becomes ff and 10
            // becomes 0a, giving 32 characters for an MD5 digest.
            buffer.append(String.format("%02x", b));
        }
        return buffer.toString();
    }

    private final byte[] digestBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        byte[] result;
        try {
            InputStream stream = new ByteArrayInputStream(data);
            byte[] digest = digestStream(stream);
            stream.close();
            result = digest;
        } catch (Throwable t) {
            t.printStackTrace();
            result = null;
        }
        return result;
    }

    public final String md5Hex(String data) {
        String result = "";
        // A null input yields an empty string, not null.
        if (data == null) {
            return result;
        }
        try {
            byte[] byteData = data.getBytes(Charsets.UTF_8);
            byte[] digest = digestBytes(byteData);
            if (digest != null) {
                String str = toHex(digest);
                if (str != null) {
                    result = str;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }
}
