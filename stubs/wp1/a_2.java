// Retrofit scalars converter (outside code, compiled short name): builds the converter factory for String and primitive bodies.
package wp1;

import retrofit2.Converter;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class a_2 {
    private a_2() {
    }

    public static Converter.Factory a() {
        return ScalarsConverterFactory.create();
    }
}
