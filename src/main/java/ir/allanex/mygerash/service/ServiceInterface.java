/*
 * Declares an empty public interface with no methods or constants.
 */
package ir.allanex.mygerash.service;

public interface ServiceInterface {
}
