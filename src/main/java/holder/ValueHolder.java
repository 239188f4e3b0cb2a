/*
 * Mutable box around one int, read and written through its public field.
 */
package holder;

public final class ValueHolder
{
    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
