/*
 * Holds one process-wide switch that stays off until some code sets it.
 */
package dns.resolve;

public final class Flags {
    public static boolean enabled = false;
}
