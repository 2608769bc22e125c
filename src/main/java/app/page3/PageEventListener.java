/*
 * Declares callbacks that a page host invokes around a named page's life: creation, entry, leave,
 * an interception check, and data query and delivery.
 */
package app.page3;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonElement;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface PageEventListener {
  /**
   * Activity and BowlContext may each be null in every callback, so implementations must handle
   * either being absent; the page name is marked non-null.
   */
  void onPageEnter(
          @Nullable Activity activity,
          @Nullable BowlContext bowlContext,
          @NonNull String pageName);

  void onPageLeave(
          @Nullable Activity activity,
          @Nullable BowlContext bowlContext,
          @Nonnull String pageName);

  /**
   * Returns parameter maps in the same immutable shape that PageConfig stores for pageParams.
   */
  List<ImmutableMap<String, JsonElement>> queryPageData(
          @Nullable Activity activity,
          @Nullable BowlContext bowlContext,
          @NonNull String pageName);

  void onPageCreated(
          @Nullable Activity activity,
          @Nullable BowlContext bowlContext,
          @NonNull String pageName);

  boolean shouldInterceptPage(
          @Nullable Activity activity,
          @Nullable BowlContext bowlContext,
          @NonNull String pageName);

  void onPageDataReady(
          @Nullable Activity activity,
          @Nullable BowlContext bowlContext,
          List<ImmutableMap<String, JsonElement>> pageParams);
}
