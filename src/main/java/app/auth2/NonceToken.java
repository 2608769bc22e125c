/*
 * Packs a random 32-bit nonce and a minutes-since-epoch stamp into one long. create draws the
 * nonce from a SecureRandom and the stamp from the clock, and the constructor combines them.
 * toBytes and toString then expose the packed value as bytes or as its decimal text.
 */
package app.auth2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Nonce + 时间戳的简单打包。
 * <p>
 * 高 32 位为 nonce，低 32 位为分钟级时间戳（时间戳单位为分钟）。
 */
public class NonceToken {
  public static final Random RANDOM = new SecureRandom();
  public static final int LONG_SIZE_BYTES = 8;
  public static final int HALF_BITS = 32;
  public static final long UINT_MASK = 0xffffffffL;

  public long packed;
  public int nonce;
  public int timeMinutes;

  public static NonceToken create() {
    Object result = PatchProxy.apply(null, null, NonceToken.class, "2");
    if (result != PatchProxyResult.class) {
      return (NonceToken) result;
    }
    // Whole minutes since the epoch, truncated: 150000 ms divided by 60000 gives 2.
    int minuteStamp = (int) (System.currentTimeMillis() / TimeUnit.MINUTES.toMillis(1));
    int randomNonce = RANDOM.nextInt();
    return new NonceToken(minuteStamp, randomNonce);
  }

  public NonceToken(int timeMinutes, int nonce) {
    this.nonce = nonce;
    this.timeMinutes = timeMinutes;
    // The nonce goes to the high 32 bits and the minute stamp to the low 32, so nonce 1 and minute
    // 5 give 4294967301.
    this.packed = ((long) nonce << HALF_BITS) | timeMinutes;
  }

  public byte[] toBytes() {
    Object result = PatchProxy.apply(null, this, NonceToken.class, "5");
    if (result != PatchProxyResult.class) {
      return (byte[]) result;
    }
    return PictureController.longToBytes(packed);
  }

  @Override
  public String toString() {
    Object result = PatchProxy.apply(null, this, NonceToken.class, "6");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return String.valueOf(packed);
  }
}
