package diff;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Diff callback of conversation rows (also the slide rows): subclasses say when two rows are the
 * same conversation and when their shown state is unchanged.
 */
public abstract class BaseConversationSlide<T> extends DiffUtil.ItemCallback<T> {
}
