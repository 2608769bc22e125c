/*
 * Mutable holder for a switch's enabled flag, label, default value and range.
 */
package player;

public class SwitchConfig2 {
    /**
     * 是否启用
     */
    public boolean enabled;
    /**
     * 标签
     */
    public String label;
    /**
     * 默认值
     */
    public int value;
    /**
     * 最大值
     */
    public int max;
    /**
     * 最小值
     */
    public int min;
}
