/*
 * Declares an empty final class that holds no state or behavior.
 */
package galnolix.obf;

public final class BlankStub {
}
