// Stand-in for the property descriptor handed to property delegates (its name).
package zn1;

public interface KProperty<V> {

    String getName();
}
