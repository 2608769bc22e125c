package app.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import checks.ArgumentChecks;

/** Captures the type argument that a subclass gives this class. */
abstract class TypeCaptureBase<T> {

  /** The type argument of the generic superclass; the subclass must be parameterized. */
  final Type capture() {
    Type superclass = getClass().getGenericSuperclass();
    ArgumentChecks.checkArgument(
        superclass instanceof ParameterizedType, "%s isn't parameterized", superclass);
    return ((ParameterizedType) superclass).getActualTypeArguments()[0];
  }
}
