/*
 * Copies plain text to the system clipboard. The ClipboardManager is fetched lazily from the
 * application obtained through ProviderRegistry and cached in a static field for later calls.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.activity.ActivityProvider;
import app.registry.ProviderRegistry;

import com.kwai.robust.PatchProxy;

public class ClipboardUtil {
  public static ClipboardManager clipboardManager;

  public static void copyToClipboard(CharSequence label, CharSequence text) {
    if (PatchProxy.applyVoidTwoRefs(label, text, null, ClipboardUtil.class, "1")) {
      return;
    }
    // If the lookup yields null, the field stays null, this copy is skipped, and the lookup is
    // retried on the next call.
    if (clipboardManager == null) {
      clipboardManager =
              (ClipboardManager) ((ActivityProvider) ProviderRegistry.getProvider(1898062506))
                      .getApplication()
                      .getSystemService(Context.CLIPBOARD_SERVICE);
    }

    if (clipboardManager != null) {
      ClipData clip = ClipData.newPlainText(label, text);
      clipboardManager.setPrimaryClip(clip);
    }
  }
}
