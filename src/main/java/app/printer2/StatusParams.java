/*
 * Holds two mutable int codes that Gson serializes as printCode and printType, with value equality
 * over both. hashCode and toString each first ask PatchProxy.apply for a replacement result, and
 * fall back to their own computation when they get the PatchProxyResult.class sentinel.
 */
package app.printer2;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StatusParams {
    @SerializedName("printCode")
    public int printCode;

    @SerializedName("printType")
    public int printType;
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof StatusParams) {
                StatusParams params = (StatusParams) other;
                // Both ints must match, which keeps equals consistent with the fallback hashCode.
                return this.printCode == params.printCode && this.printType == params.printType;
            } else {
                return false;
            }
        }
    }
    @Override
    public int hashCode() {
        Object patched = PatchProxy.apply(null, this, StatusParams.class, "3");
        if (patched != PatchProxyResult.class) {
            // A replacement hash arrives as a Number and is narrowed to int.
            return ((Number) patched).intValue();
        }
        // Standard 31-multiplier combination: printCode 2 and printType 3 give 2 * 31 + 3 = 65;
        // large codes overflow and wrap, which still yields a valid int hash.
        int result = this.printCode;
        return result * 31 + this.printType;
    }
    @Override
    @NotNull
    public String toString() {
        Object patched = PatchProxy.apply(null, this, StatusParams.class, "2");
        if (patched != PatchProxyResult.class) {
            return (String) patched;
        }
        return "StatusParams(printLanguage=" + this.printCode + ", printerBrand=" + this.printType + ")";
    }
}
