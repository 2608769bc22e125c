/*
 * Reads and writes plain text on the system clipboard and remembers the last text it wrote in a
 * private preferences file, so callers can tell whether the clipboard still holds their own text.
 * The constructor gets the clipboard service and starts loading the remembered text on a
 * background executor, so preferences and cachedText may still be null just after construction.
 * setClipboardText updates the remembered text and the clipboard together, and isCachedText
 * compares against the remembered copy.
 */
package com.velbeno.plugin.zendetec;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import executor.BackgroundExecutor;

public class ClipboardTokenHelper {

  public ClipboardManager clipboardManager;
  public SharedPreferences preferences;
  @NonNull
  public final Context context;
  /**
   * Last text written by setClipboardText, persisted under "catch_text"; stays null until the
   * background load finishes.
   */
  public String cachedText;

  public ClipboardTokenHelper(@NonNull Context context) {
    this.context = context;
    this.clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    loadCachedTextAsync();
  }

  private void loadCachedText() {
    if (preferences == null) {
      preferences = context.getSharedPreferences("clipboard_catch_text", Context.MODE_PRIVATE);
    }
    if (preferences != null) {
      cachedText = preferences.getString("catch_text", "");
    }
  }

  public final void loadCachedTextAsync() {
    if (PatchProxy.applyVoid(null, this, ClipboardTokenHelper.class, "1")) return;
    BackgroundExecutor.execute(this::loadCachedText);
  }

  public CharSequence getClipboardText(boolean retry) {
    if (PatchProxy.isSupport(ClipboardTokenHelper.class)) {
      Object result = PatchProxy.applyOneRefs(retry, this, ClipboardTokenHelper.class, "3");
      if (result != PatchProxyResult.class) {
        return (CharSequence) result;
      }
    }
    CharSequence text = "";
    if (clipboardManager == null) return text;
    ClipData clipData = clipboardManager.getPrimaryClip();
    int count = 0;
    // With retry set, reads again up to five times at 200 ms intervals while the clip is null, so
    // the call can block about one second; with retry false it reads once.
    while (retry && clipData == null && count < 5) {
      SystemClock.sleep(200);
      clipData = clipboardManager.getPrimaryClip();
      count++;
    }
    if (clipData != null && clipData.getItemCount() > 0) {
      ClipDescription description = clipData.getDescription();
      // Only the first MIME type and first item are checked; a plain-text or HTML clip yields the
      // item's text, which can be null, and any other clip yields the empty string.
      if (description != null && description.getMimeTypeCount() > 0
          && (ClipDescription.MIMETYPE_TEXT_PLAIN.equals(description.getMimeType(0)) || ClipDescription.MIMETYPE_TEXT_HTML
          .equals(description.getMimeType(0)))) {
        ClipData.Item item = clipData.getItemAt(0);
        if (item != null) {
          text = item.getText();
        }
      }
    }
    return text;
  }

  public boolean isCachedText(CharSequence text) {
    Object result = PatchProxy.applyOneRefs(text, this, ClipboardTokenHelper.class, "5");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // False whenever nothing has been remembered, so an empty clipboard never matches.
    return !TextUtils.isEmpty(cachedText) && cachedText.equals(text);
  }

  public boolean setClipboardText(CharSequence text) {
    Object result = PatchProxy.applyOneRefs(text, this, ClipboardTokenHelper.class, "4");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (clipboardManager == null) return false;
    ClipData clipData = ClipData.newPlainText("", text);
    try {
      // If the background load has not yet opened preferences, the text still goes to the
      // clipboard but is not remembered.
      if (preferences != null) {
        cachedText = TextUtils.isEmpty(text) ? "" : text.toString();
        preferences.edit().putString("catch_text", cachedText).apply();
      }
      clipboardManager.setPrimaryClip(clipData);
      return true;
    } catch (Exception e) {
      // 设置失败时返回false
    }
    // Reached only when saving or setPrimaryClip throws.
    return false;
  }

  /**
   * Creates the clipboard manager only if the constructor's lookup returned null.
   */
  @UiThread
  public void initClipboardManager() {
    if (PatchProxy.applyVoid(null, this, ClipboardTokenHelper.class, "2")) return;
    if (clipboardManager == null) {
      clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
  }
}
