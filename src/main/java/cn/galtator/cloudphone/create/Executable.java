/*
 * Generic single-method task that runs and returns a result of type OUT.
 */
package cn.galtator.cloudphone.create;

public interface Executable<OUT> {
    OUT execute();
}
