/*
 * Static helpers over RelatedAction; as written, canHandle always returns false, while show and
 * hide do nothing.
 */
package app.ceiling;

public final class ActionUtils {
    public static boolean canHandle(RelatedAction relatedAction){return false;}
    public static void show(RelatedAction relatedAction){}
    public static void hide(RelatedAction relatedAction){}
}
