package app.collections;

/** Base of the {@code ArrayAliases} facade; it holds no state. */
public class ArrayAliasesBase {

    protected ArrayAliasesBase() {}
}
