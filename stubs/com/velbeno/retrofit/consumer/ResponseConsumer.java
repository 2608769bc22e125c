// Stand-in for the shared network library's reply check: turns a failed reply into a KwaiException.
package com.velbeno.retrofit.consumer;

import com.velbeno.retrofit.model.KwaiException;

import app.chunk.ResultWrapper;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * As a map step it yields the reply's data; as a doOnNext step it only checks. Either way a
 * result code other than 1 fails the stream with a {@link KwaiException}.
 */
public class ResponseConsumer<T> implements Function<ResultWrapper<T>, T>, Consumer<Object> {
    public static final int SUCCESS_CODE = 1;

    @Override
    public T apply(ResultWrapper<T> response) throws Exception {
        check(response);
        return response.data;
    }

    @Override
    public void accept(Object value) throws Exception {
        if (value instanceof ResultWrapper) {
            check((ResultWrapper<?>) value);
        }
    }

    private static void check(ResultWrapper<?> response) throws KwaiException {
        if (response.code != SUCCESS_CODE) {
            throw new KwaiException(response);
        }
    }
}
