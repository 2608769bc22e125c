/*
 * Pairs a reflected method with the argument list it was called with, keeping the list behind a
 * read-only view.
 */
package app.net.call;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class Invocation {
    public final Method method;

    public final List<?> arguments;

    public Invocation(Method method, List<?> arguments) {
        this.method = method;
        // unmodifiableList is a view, so later changes to the caller's list still show here, and a
        // null list throws NullPointerException.
        this.arguments = Collections.unmodifiableList(arguments);
    }

    public Method getMethod() {
        return method;
    }

    @Override
    public String toString() {
        // Produces text such as "com.example.Api.get() [1, a]" from the declaring class, the
        // method name and the argument list.
        return String.format("%s.%s() %s", method.getDeclaringClass().getName(), method.getName(), arguments);
    }
}
