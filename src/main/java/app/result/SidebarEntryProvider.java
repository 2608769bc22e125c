/*
 * Contract for loading sidebar entries in the Kotlin suspend shape: the list comes back through
 * the continuation or as the returned object.
 */
package app.result;

import com.kuaishou.biz_profile.sidebar.entry.model.SidebarEntryModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SidebarEntryProvider {
    @Nullable
    Object loadEntries(@NotNull Continuation<? super List<SidebarEntryModel>> cont);
}
