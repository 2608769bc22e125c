/*
 * Holds one shared service and a static Retrofit used to build EmotionApi clients. getInstance
 * creates the service under double-checked locking and sets up Retrofit once at that point.
 * initRetrofit uses the Retrofit from the app environment config when one is set. Otherwise it
 * builds its own with a capped OkHttp dispatcher, a connection pool, a Gson converter that has a
 * ResultWrapper deserializer, and an RxJava2 call adapter. getApi sets Retrofit up again if it is
 * still null, then returns a fresh EmotionApi proxy on each call.
 */
package app.emotion;

import androidx.annotation.RestrictTo;

import app.chunk.ResultWrapper;
import app.environment.AppEnvironment;
import app.gson.GsonBuilderFactory;
import app.log11.LogDispatcher;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.model.ResponseDeserializer;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class EmotionHttpService {
    public static final String TAG = "EmotionHttpService";
    /**
     * Marked volatile so the unlocked first check in getInstance sees a fully built object.
     */
    public volatile static EmotionHttpService instance;
    public static Retrofit retrofit;

    public static EmotionHttpService getInstance() {
        // Whenever PatchProxy returns anything other than the PatchProxyResult.class marker, that
        // value is returned in place of running the body; the same pattern appears in the other
        // methods.
        Object patchResult = PatchProxy.apply(null, null, EmotionHttpService.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (EmotionHttpService) patchResult;
        }
        if (instance == null) {
            synchronized (EmotionHttpService.class) {
                if (instance == null) {
                    instance = new EmotionHttpService();
                    // Runs inside the lock, so concurrent first callers set up Retrofit only once.
                    initRetrofit();
                }
            }
        }
        return instance;
    }

    public static void initRetrofit() {
        if (PatchProxy.applyVoid(null, null, EmotionHttpService.class, "2")) {
            return;
        }
        // A Retrofit supplied through the environment config takes precedence over building one
        // here.
        Retrofit retrofitFromInit = AppEnvironment.getInstance().getConfig().retrofit;
        if (retrofitFromInit == null) {
            LogDispatcher.info(TAG, "retrofit sdk create");
            // The dispatcher has 20 threads and allows 20 requests at once but only 1 per host, so
            // calls to the same host run one after another.
            Dispatcher dispatcher = new Dispatcher(Executors.newFixedThreadPool(20));
            //同时处理请求个数
            dispatcher.setMaxRequests(20);
            //同时处理某个host请求个数
            dispatcher.setMaxRequestsPerHost(1);
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .connectionPool(new ConnectionPool(100, 30, TimeUnit.SECONDS))
                    .build();
            //GSON
            Gson gson = new GsonBuilderFactory().registerTypeAdapter(ResultWrapper.class, new ResponseDeserializer()).create();
            // Each EmotionApi method passes an absolute URL through @Url, which takes the place of
            // this base URL.
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://api.example/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        } else {
            LogDispatcher.info(TAG, "retrofit business create");
            retrofit = retrofitFromInit;
        }
    }

    public EmotionApi getApi() {
        Object patchResult = PatchProxy.apply(null, this, EmotionHttpService.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (EmotionApi) patchResult;
        }
        // Covers callers that reach getApi when Retrofit was never set up.
        if (retrofit == null) {
            initRetrofit();
        }
        return retrofit.create(EmotionApi.class);
    }
}
