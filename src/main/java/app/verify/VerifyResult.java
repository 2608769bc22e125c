/*
 * Wraps one int code, which Gson serializes under the name "code"; equality, hash and text all
 * depend on that code alone.
 */
package app.verify;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VerifyResult {
  @SerializedName("code")
  public final int code;

  public VerifyResult(int code) {
    this.code = code;
  }

  /**
   * The same reference is equal; null or any other type is not; otherwise the codes are compared.
   */
  @Override
  public boolean equals(@Nullable Object obj) {
    if (this != obj) {
      if (!(obj instanceof VerifyResult)) {
        return false;
      } else {
        VerifyResult other = (VerifyResult)obj;
        return this.code == other.code;
      }
    } else {
      return true;
    }
  }

  /**
   * The code itself is the hash, so equal results hash alike.
   */
  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, VerifyResult.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    return this.code;
  }

  /**
   * Code 7 gives "VerifyResult(code=7)".
   */
  @Override
  @NotNull
  public String toString() {
    Object result = PatchProxy.apply(null, this, VerifyResult.class, "2");
    if (result != PatchProxyResult.class) {
      return (String)result;
    }

    return "VerifyResult(code=" + this.code + ")";
  }
}
