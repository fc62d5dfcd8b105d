/*
 * Carries one integer code whose meaning its sender decides.
 */
package common;

public class BusEvent {
    public int code;
}
