/*
 * Builds Retrofit builders whose Observable-returning calls pass through the hooks of a
 * CommonParamsProcessor. createRetrofit registers the converters, then a decorating call adapter
 * factory, then the factory it delegates to: the static callAdapterFactory when that is set, or an
 * RxJava2 factory otherwise. The decorating factory claims only Observable return types and lets
 * the next factory do the real adaptation. The caller still has to build the returned builder.
 */
package app.network;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.CommonParamsProcessor;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitProvider {
    /**
     * Read on each createRetrofit call; when non-null it takes the RxJava2 factory's place for
     * builders created afterwards. It must be able to adapt Observable types, because the
     * decorating factory delegates to it.
     */
    public static CallAdapter.Factory callAdapterFactory;

    /**
     * Call adapter factory for {@link Observable} return types that lets subclasses decorate
     * the call before it is adapted and the resulting observable afterwards.
     */
    public abstract static class DecoratingCallAdapterFactory extends CallAdapter.Factory {

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // A value from PatchProxy other than its marker is used as the adapter unchanged.
            Object apply = PatchProxy.applyThreeRefs(returnType, annotations, retrofit, this, DecoratingCallAdapterFactory.class, "1");
            if (apply != PatchProxyResult.class) {
                return (CallAdapter) apply;
            }
            // Null tells Retrofit this factory does not handle the type, so for Call<User> or
            // Single<User> the next factory is asked; Observable<User> has raw type Observable and
            // is claimed here.
            if (CallAdapter.Factory.getRawType(returnType) != Observable.class) {
                return null;
            }
            // nextCallAdapter skips this factory and searches only the factories registered after
            // it; Retrofit throws when none of them can adapt the type.
            final CallAdapter adapter = retrofit.nextCallAdapter(this, returnType, annotations);
            final Annotation[] annotationArr = annotations;
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    Object apply = PatchProxy.apply(null, this, getClass(), "2");
                    if (apply != PatchProxyResult.class) {
                        return (Type) apply;
                    }
                    // Reports the delegate's response type, so the body converter decodes the type
                    // the delegate expects.
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Object apply = PatchProxy.applyOneRefs(call, this, getClass(), "1");
                    if (apply != PatchProxyResult.class) {
                        return apply;
                    }
                    // The decorated call, not the original, is adapted and also handed to
                    // decorateObservable, so both steps work on the same Call.
                    Call<Object> call2 = DecoratingCallAdapterFactory.this.decorateRequest(call);
                    return DecoratingCallAdapterFactory.this.decorateObservable((Observable) adapter.adapt(call2), call2, annotationArr);
                }
            };
        }

        /**
         * Whatever Call this returns is the one the delegate adapter executes.
         */
        public abstract Call<Object> decorateRequest(Call<Object> call);

        public abstract Observable<?> decorateObservable(Observable<?> originalObservable, Call<Object> call, Annotation[] annotations);
    }

    public static Retrofit.Builder createRetrofit(final CommonParamsProcessor model) {
        Object apply = PatchProxy.applyOneRefs(model, (Object) null, RetrofitProvider.class, "2");
        if (apply != PatchProxyResult.class) {
            return (Retrofit.Builder) apply;
        }
        // Retrofit asks converter factories in the order they were added and uses the first that
        // accepts a type, so scalars such as String are read as plain text before the Gson
        // factory, built from the processor's Gson, sees them. The base URL and OkHttp client also
        // come from the processor.
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(model.getGson())).addConverterFactory(gk1.a_2.a()).addCallAdapterFactory(new DecoratingCallAdapterFactory() {
            @Override
            public Call<Object> decorateRequest(Call<Object> call) {
                Object apply = PatchProxy.applyOneRefs(call, this, getClass(), "1");
                if (apply != PatchProxyResult.class) {
                    return (Call<Object>) apply;
                }
                return model.decorateCall(call);
            }

            @Override
            public Observable<?> decorateObservable(Observable<?> observable, Call<Object> call, Annotation[] annotations) {
                Object apply = PatchProxy.applyThreeRefs(observable, call, annotations, this, getClass(), "2");
                if (apply != PatchProxyResult.class) {
                    return (Observable) apply;
                }
                return model.decorateObservable(observable, call, annotations);
            }
        }).baseUrl(model.getBaseUrl()).client(model.getClient());
        // Read once into a local, so the null check and the registration use the same value.
        CallAdapter.Factory factory = callAdapterFactory;
        if (factory == null) {
            // With a scheduler, RxJava2 subscribes each call on it; without one, calls run on the
            // subscribing thread.
            if (model.getScheduler() != null) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(model.getScheduler()));
            } else {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
        } else {
            builder.addCallAdapterFactory(factory);
        }
        // Returned unbuilt so callers can add more settings. The decorating factory stays ahead of
        // the delegate factory, which is the order nextCallAdapter depends on.
        return builder;
    }
}
