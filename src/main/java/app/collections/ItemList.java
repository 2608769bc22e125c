package app.collections;

import java.util.Collection;

import org.jetbrains.annotations.Nullable;

import app.markers.ReadOnlyCollection;

/**
 * 列表
 *
 */
public interface ItemList extends Collection<FrameStore>, ReadOnlyCollection {
    /**
     * @param index 索引
     */
    @Nullable
    public FrameStore get(int index);
}
