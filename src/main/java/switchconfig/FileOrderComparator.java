/*
 * Orders files by File.compareTo, which compares abstract pathnames lexicographically, and negates
 * the result when descending is true so lists sort in reverse; a PatchProxy result, when present,
 * replaces the comparison.
 */
package switchconfig;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.util.Comparator;

public class FileOrderComparator implements Comparator<File> {
  public final boolean descending;

  public FileOrderComparator(boolean descending) {
    this.descending = descending;
  }

  @Override
  public int compare(File f1, File f2) {
    Object proxyResult = PatchProxy.applyTwoRefs(f1, f2, this, FileOrderComparator.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    int result = f1.compareTo(f2);
    return descending ? -result : result;
  }
}
