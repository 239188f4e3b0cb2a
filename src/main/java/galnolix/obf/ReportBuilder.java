/*
 * Appends prefix, value and suffix, in that order, to a caller-owned StringBuilder.
 */
package galnolix.obf;

public abstract class ReportBuilder {

    public static void append(StringBuilder result, String prefix, String value, String suffix) {
        result.append(prefix).append(value).append(suffix);
    }
}
