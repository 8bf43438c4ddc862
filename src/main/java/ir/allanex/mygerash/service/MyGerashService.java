package ir.allanex.mygerash.service;

/**
 * Has no fields or methods, so it adds no behavior as written.
 */
@SuppressWarnings("WeakerAccess")
public class MyGerashService {
}
