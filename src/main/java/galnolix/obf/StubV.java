/*
 * Declares an empty final class with no fields or methods.
 */
package galnolix.obf;

public final class StubV {

}
