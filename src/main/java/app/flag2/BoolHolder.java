/*
 * Immutable wrapper around one boolean, with Gson serialization, value-based equals and a matching
 * hashCode of 1 or 0.
 */
package app.flag2;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BoolHolder {
	@SerializedName("")
	public final boolean value; // 对应布尔
	public final boolean getValue() {
		return this.value;
	}
	public BoolHolder(boolean value) {
		this.value = value;
	}
	public boolean equals(@Nullable Object it) {
		if (this == it) {
			return true;
		} else if (!(it instanceof BoolHolder)) {
			return false;
		} else {
			BoolHolder other = (BoolHolder)it;
			return this.value == other.value;
		}
	}
	public int hashCode() {
		return this.value ? 1 : 0;
	}
	@NotNull
	public String toString() {
		// A patch hook may supply the string. Any result other than the PatchProxyResult.class
		// marker is returned as is; otherwise the string is built from value.
		Object patch = PatchProxy.apply(null, BoolHolder.this, BoolHolder.class, "");
		if (patch != PatchProxyResult.class) {
			return (String)patch;
		} else {
			return "" + this.value + "";
		}
	}

}
