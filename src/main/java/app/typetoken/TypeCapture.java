/*
 * Records, at construction, the type variable that a subclass supplies as its type argument.
 * Equality, hash and string form all come from that variable alone, so two captures of the same
 * variable are equal.
 */
package app.typetoken;

import com.google.common.annotations.Beta;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import checks.ArgumentChecks;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@Beta
public abstract class TypeCapture<T> extends TypeCaptureBase<T> {

  public final TypeVariable<?> typeVariable;

  public TypeCapture() {
    Type type = capture();
    // Construction fails unless the captured type is a TypeVariable, so a concrete type argument
    // is rejected.
    ArgumentChecks.checkArgument(
        type instanceof TypeVariable, "%s should be a type variable.", type);
    this.typeVariable = (TypeVariable<?>) type;
  }

  @Override
  public final boolean equals(@NullableDecl Object o) {
    if (o instanceof TypeCapture) {
      TypeCapture<?> that = (TypeCapture<?>) o;
      return this.typeVariable.equals(that.typeVariable);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return typeVariable.hashCode();
  }

  @Override
  public String toString() {
    return typeVariable.toString();
  }
}
