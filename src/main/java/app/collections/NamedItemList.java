/*
 * Extends ItemList with a lookup of a FrameStore by a non-null name; the lookup may return null.
 */
package app.collections;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SinceKotlin(version = "1.1")
/**
 * 命名ITEM列表
 *
 */
public interface NamedItemList extends ItemList {
    /**
     * @param name 名字
     */
    @Nullable
    public FrameStore get(@NotNull String name);
}
