package aigc;

import androidx.annotation.NonNull;

import javax.annotation.Nullable;

import image.ImageInput;

/**
 * Callers must handle null, meaning no AIGC parameters were read.
 */
public interface AigcInfoReader {
    /**
     * 读取图片的 AIGC 参数
     *
     * @param imageInput 待读取的图片
     * @return AIGC 参数
     */
    @Nullable
    String readAigcInfo(@NonNull ImageInput imageInput);
}
