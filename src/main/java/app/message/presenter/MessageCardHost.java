package app.message.presenter;

import android.util.Pair;

import java.util.List;

import tabs2.BaseTab;

/**
 * 信息卡片的宿主
 */
public interface MessageCardHost {
    /**
     * 布局id
     */
    default int getLayoutId() {
        return 0;
    }

    /**
     * 内部内容的宽度
     */
    default int getItemWidth() {
        return 0;
    }

    /**
     * Both implementations shown here leave this empty.
     */
    void onPairChanged(Pair<Long, Integer> pair);

    /**
     * 获取操作选项
     */
    List<BaseTab> getOptions();

    /**
     * Id of the view a card's menu anchors to; 0 when the card names none.
     */
    default int getAnchorViewId() {
        return 0;
    }

    /**
     * Offset of the menu from its anchor view; 0 by default.
     */
    default int getAnchorOffset() {
        return 0;
    }
}
