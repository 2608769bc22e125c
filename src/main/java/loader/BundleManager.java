package loader;

/** The script bundle manager of the home page; see {@link bundle3.BundleManager}. */
public class BundleManager extends bundle3.BundleManager {
}
