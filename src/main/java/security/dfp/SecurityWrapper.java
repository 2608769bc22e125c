package security.dfp;

import androidx.annotation.NonNull;

import com.middleware.security.configs.KSTEWrapperResult;
import com.middleware.security.wrapper.SDKType;

/**
 * Contract for wrapping a byte payload under a key for a given SDK type, returning a
 * KSTEWrapperResult.
 */
public interface SecurityWrapper {


    /**
     * inputLength is passed separately from the value array, and reverse3 and reverse4 must be
     * non-null.
     */
    KSTEWrapperResult wrap(String key, @NonNull String reverse3, @NonNull String reverse4, @SDKType int sdkType, byte[] value, int inputLength);

}
