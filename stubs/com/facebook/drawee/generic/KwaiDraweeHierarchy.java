// Extension of the served image library's drawee hierarchy: the type the app's image views hand out.
package com.facebook.drawee.generic;

/**
 * The {@link GenericDraweeHierarchy} the app's image views build and return from getHierarchy().
 */
public class KwaiDraweeHierarchy extends GenericDraweeHierarchy {

    public KwaiDraweeHierarchy(GenericDraweeHierarchyBuilder builder) {
        super(builder);
    }
}
