/*
 * Final subclass of NamedObject that adds no members and inherits its toString.
 */
package app.base;

public final class NamedLeaf extends NamedObject {
}
