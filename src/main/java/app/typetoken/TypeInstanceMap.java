/*
 * Map from type tokens to instances of those types, with getters and putters keyed by a Class or a
 * TypeToken, so callers get values of type T without casting.
 */
package app.typetoken;

import com.google.common.annotations.Beta;
import com.google.common.reflect.TypeToken;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.DoNotMock;

import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@Beta
@DoNotMock("Use ImmutableTypeToInstanceMap or MutableTypeToInstanceMap")
public interface TypeInstanceMap<B> extends Map<TypeToken<? extends B>, B> {

  @NullableDecl
  <T extends B> T getInstance(Class<T> type);

  @NullableDecl
  <T extends B> T getTypedInstance(TypeToken<T> type);

  /**
   * Per the annotations, the value may be null, and so may the result.
   */
  @NullableDecl
  @CanIgnoreReturnValue
  <T extends B> T putInstance(Class<T> type, @NullableDecl T value);

  @NullableDecl
  @CanIgnoreReturnValue
  <T extends B> T putTypedInstance(TypeToken<T> type, @NullableDecl T value);
}
