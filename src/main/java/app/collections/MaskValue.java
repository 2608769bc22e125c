package app.collections;

/**
 * 带掩码的值
 *
 */
public interface MaskValue {

    /**
     * 数据.
     */
    int getValue();

    /**
     * 掩码
     */
    int getMask();
}
