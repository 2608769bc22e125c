// React-Native image's hierarchy builder (outside code): builds an ImageData over the image pipeline's GenericDraweeHierarchyBuilder.
package imagehierarchy;

import android.content.res.Resources;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

/** Builder of ImageData hierarchies. */
public class MediaSourceBinder {
    private final GenericDraweeHierarchyBuilder builder;

    private MediaSourceBinder(GenericDraweeHierarchyBuilder builder) {
        this.builder = builder;
    }

    public static MediaSourceBinder fromResources(Resources resources) {
        return new MediaSourceBinder(GenericDraweeHierarchyBuilder.newInstance(resources));
    }

    public ImageData build() {
        return new ImageData(builder.build());
    }
}
