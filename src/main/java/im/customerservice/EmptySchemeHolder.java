/*
 * Declares an empty public class with no fields or methods.
 */
package im.customerservice;

public class EmptySchemeHolder {}
