package yh

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Carries the value type a switch lookup should read. A subclass that names a type argument
 * (`object : BaseTypeToken<List<String>>()`-style through a parameterized superclass) reports it;
 * a plain subclass reads the value as a plain object.
 */
open class BaseTypeToken {

    open fun getType(): Type {
        val superType = javaClass.genericSuperclass
        if (superType is ParameterizedType && superType.actualTypeArguments.isNotEmpty()) {
            return superType.actualTypeArguments[0]
        }
        return Any::class.java
    }
}
