/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package ir.allanex.mygerash.service;

@SuppressWarnings("WeakerAccess")
public class SNews {
}
