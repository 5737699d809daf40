package com.dortedex.vivo.union.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils
{
    /**
     * vivo's signing rule: empty values and the keys vivoSignature and signMethod are left out,
     * the rest joined as key=value with & in key order, then & and the MD5 of the app key are
     * appended; the result is the lower-case hex MD5 of that string.
     */
    public static String getVivoSign(Map<String, String> params, String appKey)
    {
        StringBuilder sb = new StringBuilder();
        // The TreeMap sorts keys in String order, so the input map's order does not matter, and a
        // null key throws.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet())
        {
            String key = e.getKey();
            String value = e.getValue();
            if (value == null || value.isEmpty() || "vivoSignature".equals(key) || "signMethod".equals(key)) continue;
            // Every pair ends with &, so the key's MD5 follows directly, giving a=1&b=2& followed
            // by MD5(appKey).
            sb.append(key).append('=').append(value).append('&');
        }
        return md5(sb.append(md5(appKey)).toString());
    }

    private static String md5(String text)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads leading zeros, so the result is always 32 lower-case hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        }
        catch (Exception e)
        {
            // Every Java platform must provide MD5, so this path is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
