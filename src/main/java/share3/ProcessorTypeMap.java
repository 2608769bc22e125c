/*
 * Maps each image-processor enum constant, by its ordinal, to a branch number: DEFAULT to 1,
 * FRESCO to 2 and GLIDE to 3. The array is sized from values(), so any other constant gets a slot
 * that stays 0.
 */
package share3;

import com.kwai.sharelib.InternalShareImageProcessorType;

public final class ProcessorTypeMap {
    public static final int[] $SwitchMap$com$kwai$sharelib$InternalShareImageProcessorType = new int[InternalShareImageProcessorType.values().length];

    static {
        $SwitchMap$com$kwai$sharelib$InternalShareImageProcessorType[InternalShareImageProcessorType.DEFAULT.ordinal()] = 1;
        $SwitchMap$com$kwai$sharelib$InternalShareImageProcessorType[InternalShareImageProcessorType.FRESCO.ordinal()] = 2;
        $SwitchMap$com$kwai$sharelib$InternalShareImageProcessorType[InternalShareImageProcessorType.GLIDE.ordinal()] = 3;
    }
}
