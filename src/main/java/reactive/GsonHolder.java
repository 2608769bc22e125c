package reactive;

import com.google.gson.Gson;
import com.kuaishou.merchant.core.util.observable.DefaultObservable;
import com.kuaishou.merchant.core.util.sync.DefaultSyncable;
import com.velbeno.retrofit.model.ResponseDeserializer;
import com.velbeno.retrofit.model.ResponseSerializer;

import kg.a_2;
import kg.b_2;
import kg.d_2;
import app.chunk.ResultWrapper;

public class GsonHolder {
    /**
     * The anonymous a_2 below lets every field through and returns true only for DefaultSyncable
     * and DefaultObservable classes. This makes those two the only classes it marks for skipping.
     */
    public static final Gson gson = new d_2()
            .h(ResultWrapper.class,new ResponseDeserializer())
            .h(ResultWrapper.class,new ResponseSerializer())
            .l(new a_2() {
        @Override
        public boolean shouldSkipField(b_2 f) {
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return (clazz == DefaultSyncable.class) || (clazz == DefaultObservable.class);
        }
    }).d().k().c();
}
