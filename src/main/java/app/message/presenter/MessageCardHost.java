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
    int getLayoutId();

    /**
     * 内部内容的宽度
     */
    int getItemWidth();

    /**
     * Both implementations shown here leave this empty.
     */
    void onPairChanged(Pair<Long, Integer> pair);

    /**
     * 获取操作选项
     */
    List<BaseTab> getOptions();
}
