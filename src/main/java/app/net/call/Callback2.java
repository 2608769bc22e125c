/*
 * Retrofit callback that redeclares onResponse and onFailure with unchanged signatures.
 */
package app.net.call;

import retrofit2.Call;
import retrofit2.Response;

public interface Callback2<T> extends retrofit2.Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
