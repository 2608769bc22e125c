/*
 * Records a sample's encryption parameters in its own fields and writes the same values into a
 * MediaCodec.CryptoInfo. Arrays are shared by reference between the two, not copied. On API 24 and
 * newer, a PatternHolder also pushes the encrypted and clear block counts into the CryptoInfo
 * pattern. On older versions those counts are stored but not applied.
 */
package media.crypto;

import android.media.MediaCodec;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.a_2;

public final class CryptoInfoHolder {
    public final MediaCodec.CryptoInfo cryptoInfo;

    @Nullable
    public final PatternHolder patternHolder;
    public int numSubSamples;
    @Nullable
    public int[] numBytesOfClearData;
    @Nullable
    public int[] numBytesOfEncryptedData;
    @Nullable
    public byte[] key;
    @Nullable
    public byte[] iv;
    public int mode;
    public int encryptedBlocks;
    public int clearBlocks;


    @RequiresApi(24)
    public static final class PatternHolder {
        public final MediaCodec.CryptoInfo cryptoInfo;
        public final MediaCodec.CryptoInfo.Pattern pattern;

        public PatternHolder(MediaCodec.CryptoInfo cryptoInfo) {
            this.cryptoInfo = cryptoInfo;
            // A single Pattern object is created here and reused for every setPattern call,
            // instead of allocating a new one per sample.
            pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }

        public final void setPattern(int blocksToEncrypt, int blocksToSkip) {
            pattern.set(blocksToEncrypt, blocksToSkip);
            cryptoInfo.setPattern(pattern);
        }
    }

    public CryptoInfoHolder() {
        cryptoInfo = new MediaCodec.CryptoInfo();
        this.patternHolder = Util.SDK_INT >= 24 ? new PatternHolder(cryptoInfo) : null;
    }


    public MediaCodec.CryptoInfo getCryptoInfo() {
        return cryptoInfo;
    }


    public void increaseClearData(int increment) {
        if (increment == 0) {
            return;
        }
        // The one-element array is created lazily and installed in cryptoInfo, so later increments
        // show up there without reassigning it; increments of 5 then 3 leave it at [8]. After set
        // has been called, this instead adds to the first entry of the caller's array.
        if (numBytesOfClearData == null) {
            numBytesOfClearData = new int[1];
            cryptoInfo.numBytesOfClearData = numBytesOfClearData;
        }
        numBytesOfClearData[0] += increment;
    }


    public void set(
            int numSubSamples,
            int[] numBytesOfClearData,
            int[] numBytesOfEncryptedData,
            byte[] key,
            byte[] iv,
            int mode,
            int encryptedBlocks,
            int clearBlocks) {
        this.numSubSamples = numSubSamples;
        this.numBytesOfClearData = numBytesOfClearData;
        this.numBytesOfEncryptedData = numBytesOfEncryptedData;
        this.key = key;
        this.iv = iv;
        this.mode = mode;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
        cryptoInfo.numSubSamples = numSubSamples;
        cryptoInfo.numBytesOfClearData = numBytesOfClearData;
        cryptoInfo.numBytesOfEncryptedData = numBytesOfEncryptedData;
        cryptoInfo.key = key;
        cryptoInfo.iv = iv;
        cryptoInfo.mode = mode;
        // patternHolder is non-null exactly when SDK_INT is at least 24, as chosen in the
        // constructor.
        if (Util.SDK_INT >= 24) {
            a_2.e(patternHolder).setPattern(encryptedBlocks, clearBlocks);
        }
    }

}
