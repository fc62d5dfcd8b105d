/*
 * Turns an id string into a 16-character lowercase key: SHA-256, then one symbol from a 62-symbol
 * alphabet per 6 bits, then truncation. uniqueKey adds a process-wide cache, so an id keeps the
 * key it was first given and, within the process, no two ids share a key.
 */
package app.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * 生成短的hash字符串.
 */
public class ShortHashUtil {

    /**
     * 62 symbols, while a 6-bit group ranges from 0 to 63, so encodeBase62 folds 62 and 63 back
     * into the table.
     */
    public static final char[] DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();

    /**
     * Maps each input id to its key; shared by all callers and never emptied here.
     */
    public static HashMap<String, String> cache = new HashMap<>();

    public static String encodeBase62(byte[] bs) {
        StringBuilder sb = new StringBuilder();
        int bits = 0;
        int r = 0;
        for (byte b : bs) {
            // Only the low r bits of bits are read afterwards, so high bits that shift out of the
            // int have no effect on the output.
            bits = (bits << 8) | (b & 0xff);
            r += 8;
            while (r >= 6) {
                r -= 6;
                int v = (bits >> r) & 0x3F;
                // 62 becomes '0' and 63 becomes '1', so those groups share symbols with 0 and 1.
                if (v >= 62) {
                    v %= 62;
                }
                sb.append(DIGITS[v]);
            }
        }
        if (r > 0) {
            // Leftover bits are padded with zeros on the right: leftover 1010 becomes 101000 = 40,
            // giving 'e'. A 32-byte SHA-256 digest is 256 = 42 * 6 + 4 bits, so it yields 43
            // symbols, the last from 4 bits.
            int v = (bits << (6 - r)) & 0x3F;
            if (v >= 62) {
                v %= 62;
            }
            sb.append(DIGITS[v]);
        }
        return sb.toString();
    }

    /**
     * Appends nanoTime and re-hashes while another input already produced this hash. The key is
     * cached under the given id, so the same id always gets the same key.
     */
    public static String uniqueKey(String androidId) throws NoSuchAlgorithmException {
        // An id seen before returns its cached key without hashing again.
        if (cache.containsKey(androidId)) return cache.get(androidId);
        String sha = hashToken(androidId);
        String salted = androidId;
        // containsValue scans every cached key, so each check grows with the cache; the loop ends
        // only when a key not already cached is found.
        while (cache.containsValue(sha)) {
            // The salt builds up: each retry appends another nanoTime to the already salted
            // string.
            salted = salted + System.nanoTime(); // 追加纳秒时间后重新计算
            sha = hashToken(salted);
        }
        // 记录哈希过的key避免重复
        cache.put(androidId, sha);
        return sha;
    }

    public static String hashToken(String androidId) {
        // null or "" yields the fixed string "unkown", which uniqueKey then caches and, for
        // another empty id, salts like any other key.
        if (TextUtils.isEmpty(androidId)) return "unkown";
        // Dashes are removed and the ends trimmed first, so "ab-cd" and "abcd" give the same hash.
        androidId = androidId.replace("-", "").trim();
        String id;
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            // getBytes() uses the platform default charset.
            byte[] bs = sha.digest(androidId.getBytes());
            id = ShortHashUtil.encodeBase62(bs);
            // Keeps the first 16 of the 43 symbols, and lowercasing merges upper and lower case,
            // so different digests can end in the same key; this is why uniqueKey checks for
            // duplicates.
            id = id.substring(0, 16).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            // Without SHA-256 the cleaned input is returned unhashed.
            id = androidId;
        }
        return id;
    }
}
