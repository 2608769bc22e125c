// Stand-in for the A/B bucketing helper: puts an id into one of n stable buckets.
package hashing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashBuckets {
    private HashBuckets() {
    }

    /** Bucket 0..buckets-1 of the id, from its MD5; the same id always lands in the same bucket. */
    public static int bucketOf(String id, int buckets) {
        if (buckets <= 0) {
            throw new IllegalArgumentException("buckets must be positive");
        }
        String value = id == null ? "" : id;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            long n = 0;
            for (int i = 0; i < 8; i++) {
                n = (n << 8) | (digest[i] & 0xFF);
            }
            return (int) Math.floorMod(n, (long) buckets);
        } catch (NoSuchAlgorithmException e) {
            return Math.floorMod(value.hashCode(), buckets);
        }
    }
}
