package merchant.message2;

/**
 * 数据格式 如下：
 *
 * <pre>
 * {
 *   "title": "这里是标题",
 *   "content": "这里是内容"
 * }
 * </pre>
 */
public class FormattedNoticeExtra {
    /**
     * Gson maps these fields by name, so renaming one changes the stored JSON keys.
     */
    public String title;
    public String content;
}
