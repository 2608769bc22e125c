/*
 * Finds, from a view tag, the tab fragment that is the parent of the page owning the view, and
 * from it the multi-tab container above. findMultiTab builds on findFragmentHost, and find only
 * delegates to findMultiTab. Each step walks up parent fragments and returns null as soon as a
 * check fails.
 */
package krn.tab;

import androidx.fragment.app.Fragment;

import host.KrnPage;

import com.kuaishou.base_rn.init.page.KwaiRnFragment;
import com.kuaishou.base_rn.tabs.IKrnMultiTab;
import com.kuaishou.krn.page.KrnFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.krn.page.KrnContextUtils;
import app.krn.page.MelvaNixContext;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import krn.floating.KrnTabFragment;
import krn.multitab.VisibilityHost;

public final class KrnTabLookup {
  @NotNull
  public static final KrnTabLookup INSTANCE = new KrnTabLookup();

  @JvmStatic
  @Nullable
  public static final KrnTabFragment findFragmentHost(int tag) {
    // When PatchProxy supports this class and returns anything but the PatchProxyResult.class
    // sentinel, that value replaces the lookup.
    if (PatchProxy.isSupport(KrnTabLookup.class)) {
      Object obj = PatchProxy.applyOneRefs(tag, null, KrnTabLookup.class, "2");
      if (obj != PatchProxyResult.class) {
        return (KrnTabFragment) obj;
      }
    }
    MelvaNixContext context = KrnContextUtils.getKrnContextByViewTag(tag);
    // A tag with no context falls back to the context KrnContextUtils gives for null, so the
    // result may come from a page other than the tag's.
    if (context == null) {
      context = KrnContextUtils.getKrnContext(null);
    }
    if (context != null) {
      KrnPage page = context.getHost();
      // Only a MelvaNixFragment host is checked, so other page types yield null.
      if (page instanceof KrnFragment) {
        // Only the direct parent is checked; a tab fragment further up is not found.
        Fragment parentFragment = ((Fragment) page).getParentFragment();
        if (parentFragment instanceof KrnTabFragment) {
          return (KrnTabFragment) parentFragment;
        }
      }
    }
    return null;
  }

  @JvmStatic
  @Nullable
  public static final IKrnMultiTab findMultiTab(int tag) {
    if (PatchProxy.isSupport(KrnTabLookup.class)) {
      Object obj = PatchProxy.applyOneRefs(tag, null, KrnTabLookup.class, "1");
      if (obj != PatchProxyResult.class) {
        return (IKrnMultiTab) obj;
      }
    }
    KrnTabFragment host = findFragmentHost(tag);
    // The tab host must also be a KwaiRnFragment, and the container is either its direct parent
    // or, when that parent is a VisibilityHost, the fragment that host reports.
    if (host instanceof KwaiRnFragment) {
      Fragment parentFragment = ((Fragment) host).getParentFragment();
      if (parentFragment instanceof IKrnMultiTab) {
        return (IKrnMultiTab) parentFragment;
      }
      if (parentFragment instanceof VisibilityHost) {
        Fragment hostFragment = ((VisibilityHost) parentFragment).getHostFragment();
        if (hostFragment instanceof IKrnMultiTab) {
          return (IKrnMultiTab) hostFragment;
        }
      }
    }
    return null;
  }

  /** The multi-tab container of the page that owns the view tag; same as findMultiTab. */
  @Nullable
  public static IKrnMultiTab find(int tag) {
    return findMultiTab(tag);
  }
}
