package constants;

/** Constants shared by the app's modules. */
public final class AppConstants {

    /** Base of the shop's web pages. */
    public static final String BASE_URL = "https://shop-service.example";

    private AppConstants() {
    }
}
