package app.network;

/** The client of the material service of dynamic pages; the one of app.bowl.network. */
public final class LiveServiceClient {

    private LiveServiceClient() {
    }

    public static app.bowl.network.LiveServiceClient getInstance() {
        return app.bowl.network.LiveServiceClient.getInstance();
    }
}
