// Gson (outside code): a field's attributes under the library's compiled short name, as exclusion strategies see them.
package kg;

import com.google.gson.FieldAttributes;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class b_2 {
    private final FieldAttributes attributes;

    public b_2(FieldAttributes attributes) {
        this.attributes = attributes;
    }

    public String getName() {
        return attributes.getName();
    }

    public Class<?> getDeclaringClass() {
        return attributes.getDeclaringClass();
    }

    public Class<?> getDeclaredClass() {
        return attributes.getDeclaredClass();
    }

    public Type getDeclaredType() {
        return attributes.getDeclaredType();
    }

    public <T extends Annotation> T getAnnotation(Class<T> annotation) {
        return attributes.getAnnotation(annotation);
    }

    public boolean hasModifier(int modifier) {
        return attributes.hasModifier(modifier);
    }
}
