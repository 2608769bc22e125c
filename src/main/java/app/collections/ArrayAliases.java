/*
 * Final class that adds no members to ArrayAliasesBase and only inherits from it.
 */
package app.collections;

public final class ArrayAliases extends ArrayAliasesBase {

}
