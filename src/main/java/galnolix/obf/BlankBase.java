/*
 * Declares an empty abstract class with no fields or methods.
 */
package galnolix.obf;

public abstract class BlankBase {
}
