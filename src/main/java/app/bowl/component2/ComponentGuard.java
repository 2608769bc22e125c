/*
 * Render check for a component source: canRender returns true for any source.
 */
package app.bowl.component2;

public final class ComponentGuard {

    public static boolean canRender(ComponentSource source) {
        return true;
    }
}
