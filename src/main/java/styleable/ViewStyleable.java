package styleable;

import com.kuaishou.merchantshop.R;

/** The XML attributes of the effect render view: whether it renders with Vulkan. */
public final class ViewStyleable {
    public static final int[] ATTRS = R.styleable.FMEffectRenderView;
    public static final int VULKAN_ATTR_INDEX = R.styleable.FMEffectRenderView_fmUseVulkan;

    private ViewStyleable() {
    }
}
