package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Descriptor for the properties of a field.
 * 返回字段描述，字段注解，名字
 */
public final class FieldDescriptor {

  // 字段名字
  public final String name;

  // 属性，注解
  public final Map<Class<?>, Object> properties;

  /**
   * properties maps each annotation type to its annotation. equals, hashCode and getProperty all
   * read it, so it should not change after construction.
   */
  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /**
   * Creates a new {@link Builder} for a {@link FieldDescriptor}.
   */
  @NonNull
  public static Builder builder(@NonNull String name) {
    return new Builder(name);
  }

  /**
   * Returns a {@link FieldDescriptor} with the given name and no annotations added.
   */
  @NonNull
  public static FieldDescriptor of(@NonNull String name) {
    // Uses the shared immutable empty map, so no property can be added later.
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  /**
   * Returns the name of the field.
   */
  @NonNull
  public String getName() {
    return name;
  }

  /**
   * Returns the annotation for the given type, null if not present.
   */
  @Nullable
  public <T extends Annotation> T getProperty(@NonNull Class<T> type) {
    // The cast holds when the map was filled by Builder.addAnnotation, which keys each annotation
    // by its own type.
    return (T) properties.get(type);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;

    // Two descriptors are equal when both name and property map are equal. hashCode combines the
    // same two fields to stay consistent with this.
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    return name.hashCode() * 31 + properties.hashCode();
  }

  @NonNull
  @Override
  public String toString() {
    // Only the annotation values are printed, not their type keys.
    return "FieldDescriptor{"
        + "name=" + name
        + ", properties=" + properties.values()
        + "}";
  }

  /**
   * Builder for FieldDescriptor.
   */
  public static final class Builder {

    public final String name;

    // 记录字段注解
    public Map<Class<?>, Object> annotations = null;

    public Builder(String name) {
      this.name = name;
    }

    /**
     * Creates a new instance of {@link FieldDescriptor}.
     */
    @NonNull
    public FieldDescriptor build() {
      // The map is copied before wrapping, so later addAnnotation calls on this builder leave
      // already built descriptors unchanged. With no annotations, the shared empty map is used.
      return new FieldDescriptor(
          name,
          annotations == null
              ? Collections.emptyMap()
              : Collections.unmodifiableMap(new HashMap<>(annotations)));
    }

    /**
     * Adds a new property to the {@link FieldDescriptor}.
     */
    @NonNull
    public <T extends Annotation> Builder addAnnotation(@NonNull T annotation) {
      // A second annotation of the same type replaces the first.
      if (annotations == null) {
        annotations = new HashMap<>();
      }
      //annotationType放回注解类型
      annotations.put(annotation.annotationType(), annotation);
      return this;
    }
  }
}
