/*
 * Two ways of handling an error: discard it or recover from it.
 */
package log.policy;

public enum ErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover;

    private ErrorPolicy() {
    }
}
