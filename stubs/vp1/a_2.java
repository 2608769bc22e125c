// Retrofit Gson converter (outside code, compiled short name): builds the converter factory that reads and writes bodies with the given Gson.
package vp1;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public final class a_2 {
    private a_2() {
    }

    public static Converter.Factory b(Gson gson) {
        return GsonConverterFactory.create(gson != null ? gson : new Gson());
    }
}
