package app.preview;

/**
 * PreviewKeys is an interface that defines keys for preview.
 */
public interface PreviewKeys {
    // 预览图片的 URL key
    String URL_KEY = "PREVIEW_SINGLE_IMAGE_URL";
    // 预览图片的退出 key
    String EXIT_KEY = "PREVIEW_SINGLE_IMAGE_EXIT";
    // 预览图片的原始矩形 key
    String ORIGIN_RECT_KEY = "PREVIEW_SINGLE_IMAGE_ORIGIN_RECT";
    // 预览图片的拖动状态 key
    String DRAG_STATE_KEY = "PREVIEW_SINGLE_IMAGE_DRAG_STATE";
}
