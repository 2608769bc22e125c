package reactive;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kuaishou.merchant.core.util.observable.DefaultObservable;
import com.kuaishou.merchant.core.util.sync.DefaultSyncable;
import com.velbeno.retrofit.model.ResponseDeserializer;
import com.velbeno.retrofit.model.ResponseSerializer;

import app.chunk.ResultWrapper;

public class GsonHolder {
    /**
     * The anonymous ExclusionStrategy below lets every field through and returns true only for
     * DefaultSyncable and DefaultObservable classes. This makes those two the only classes it marks
     * for skipping.
     */
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ResultWrapper.class,new ResponseDeserializer())
            .registerTypeAdapter(ResultWrapper.class,new ResponseSerializer())
            .setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return (clazz == DefaultSyncable.class) || (clazz == DefaultObservable.class);
        }
    }).disableHtmlEscaping().serializeNulls().create();
}
