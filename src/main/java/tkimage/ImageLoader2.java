package tkimage;

/** Image loader of the script-rendered views; see {@link app.image.ImageLoader2}. */
public class ImageLoader2 extends app.image.ImageLoader2 {
}
