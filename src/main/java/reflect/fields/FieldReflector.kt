package reflect.fields

import android.util.Pair
import java.lang.reflect.Field

/**
 * 反射字段工具
 */
public interface FieldReflector {
    /**
     * 列出给定类的字段
     *
     * @param type 需要列出字段的类类型。
     * @return 返回字段列表，每一项为包含名称和字段本身的 Pair。
     */
    public fun listNamedFields(type: Class<*>): List<Pair<String, Field>>
}
