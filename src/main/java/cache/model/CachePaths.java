/*
 * Wraps a JSON "paths" list; the constructor sets an empty list, so a missing key leaves paths
 * empty rather than null.
 */
package cache.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

final public class CachePaths {

   @SerializedName("paths")
   @JvmField
   @NotNull
   public List<String> paths;

   public CachePaths() {
      this.paths = CollectionsKt.emptyList();
   }
}
