/*
 * Static helpers for reading HTTP response headers and for tokenizing header values held in an
 * okio Buffer. The Buffer helpers consume bytes from the front as they scan, so callers chain them
 * over one buffer: skip separators, then read a token. The response helpers work out content
 * length, Vary fields and whether a body is present. saveCookies hands the parsed Set-Cookie
 * values to a CookieJar.
 */
package com.brivifen.ads;

import java.io.EOFException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Response;

import okio.Buffer;
import okio.ByteString;

public final class HeaderUtil {

    public static final ByteString quotedChars = ByteString.encodeUtf8("\"\\");
    /**
     * Bytes that end a token in readToken: tab, space, comma and equals.
     */
    public static final ByteString delimiters = ByteString.encodeUtf8("\t ,=");

    /**
     * Returns an immutable empty set when there is no Vary header. Otherwise the set ignores case,
     * so "Accept" and "accept" count once. For example, "Accept, User-Agent" yields {Accept,
     * User-Agent}.
     */
    public static Set<String> parseVaryFields(Headers responseHeaders) {
        Set<String> result = Collections.emptySet();
        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
            if (!"Vary".equalsIgnoreCase(responseHeaders.name(i))) {
                continue;
            }

            String value = responseHeaders.value(i);
            if (result.isEmpty()) {
                result = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            }
            for (String varyField : value.split(",")) {
                result.add(varyField.trim());
            }
        }
        return result;
    }

    public static long parseContentLength(Response response) {
        String s = response.headers().get("Content-Length");
        // Stays -1 when the header is absent or is not a valid long.
        long contentLength = -1;
        if (s != null) {
            try {
                contentLength = Long.parseLong(s);
            } catch (NumberFormatException e) {
            }
        }
        return contentLength;
    }

    /**
     * Clamps to 0..Integer.MAX_VALUE. For example, "-5" gives 0 and "3000000000" gives 2147483647.
     * Null or non-numeric text gives defaultValue.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            long longValue = Long.parseLong(value);
            if (longValue > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            } else if (longValue < 0) {
                return 0;
            } else {
                return (int) longValue;
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Consumes leading bytes equal to b and returns how many were removed.
     */
    public static int skipLeadingBytes(Buffer buf, byte b) {
        int skipped = 0;
        while (!buf.exhausted()) {
            byte c = buf.getByte(0);
            if (c == b) {
                skipped++;
                buf.readByte();
            } else {
                break;
            }
        }
        return skipped;
    }

    /**
     * Returns the index of the first character at or after pos that appears in chars, or
     * value.length() if there is none.
     */
    public static int skipUntilAnyOf(String value, int pos, String chars) {
        int i = pos;
        while (i < value.length() && chars.indexOf(value.charAt(i)) == -1) {
            i++;
        }
        return i;
    }

    /**
     * Consumes a run of commas, spaces and tabs, and returns true if at least one comma was among
     * them.
     */
    public static boolean skipCommaAndSpaces(Buffer buf) {
        boolean commaFound = false;
        while (!buf.exhausted()) {
            byte first = buf.getByte(0);
            if (first == ',') {
                buf.readByte();
                commaFound = true;
                continue;
            } else if (first == ' ' || first == '\t') {
                buf.readByte();
            } else {
                break;
            }
        }
        return commaFound;
    }

    public static void saveCookies(
            CookieJar cookieJar, HttpUrl url, Headers headers) {
        // Skips parsing for the jar that stores nothing.
        if (cookieJar == CookieJar.NO_COOKIES) {
            return;
        }

        List<Cookie> cookies = Cookie.parseAll(url, headers);
        if (cookies.isEmpty()) {
            return;
        }

        cookieJar.saveFromResponse(url, cookies);
    }

    public static String readToken(Buffer buf) {
        try {
            // The token size is the offset of the first delimiter, or the whole buffer when no
            // delimiter is found.
            long tokenSize = buf.indexOfElement(HeaderUtil.delimiters);

            if (tokenSize == -1) {
                tokenSize = buf.size();
            }

            // Returns null and consumes nothing when the buffer is empty or starts with a
            // delimiter.
            return (tokenSize != 0) ? buf.readUtf8(tokenSize) : null;

        } catch (EOFException e) {
            // readUtf8 cannot run short because tokenSize never exceeds the buffer size.
            throw new AssertionError();
        }
    }

    public static boolean hasBody(Response response) {
        // HEAD responses never carry a body.
        if (response.request().method().equals("HEAD")) {
            return false;
        }
        int responseCode = response.code();
        // Any status other than 1xx, 204 and 304 is taken to have a body.
        if ((responseCode < 100 || responseCode >= 200) &&
                responseCode != HttpURLConnection.HTTP_NO_CONTENT &&
                responseCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
            return true;
        }
        // For those codes, an explicit Content-Length or chunked encoding still marks a body.
        if (parseContentLength(response) != -1 ||
                "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) {
            return true;
        }

        return false;
    }
}
