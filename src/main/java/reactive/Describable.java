package reactive;

/**
 * 数据的描述性接口
 */
public interface Describable {

    /**
     * 返回这个数据的详细描述
     *
     * @return 数据的详细描述
     */
    String getDescription();

    /**
     * 是否是可见的
     *
     * @return true，如果可见
     */
    boolean isVisible();


    /**
     * 是否可用
     *
     * @return true，如果可用
     */
    boolean isEnabled();


    /**
     * 返回这个数据的简要描述
     *
     * @return 数据的简要描述
     */
    String getLabel();


    /**
     * 返回这个数据的摘要信息
     *
     * @return 这个数据的摘要信息
     */
    String getSummary();

}
