/*
 * Configuration read from JSON through Gson: an enable flag, a list of path strings, an
 * expiredDays count and a trim factor, with defaults set in the constructor.
 */
package cache.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

final public class CacheConfig2 {

   @SerializedName("enable")
   @JvmField
   public boolean enable;
   @NotNull
   @SerializedName("paths")
   @JvmField
   public List<String> paths;
   @SerializedName("expiredDays")
   @JvmField
   public int expiredDays;
   @SerializedName("trimExpiredCacheToLimitSizeFactor")
   @JvmField
   public double trimExpiredCacheToLimitSizeFactor;

   /**
    * Gson uses this no-arg constructor, so any key missing from the JSON keeps these defaults: no
    * paths, expiredDays -1 and factor 0.01.
    */
   public CacheConfig2() {
      this.expiredDays = -1;
      this.paths = CollectionsKt.emptyList();
      this.trimExpiredCacheToLimitSizeFactor = 0.01D;
   }

   /** The enable flag under the name the path tracker reads it by. */
   public boolean getEnabled() {
      return enable;
   }
}
