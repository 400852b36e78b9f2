/*
 * Log levels from debug up to error, with LevelNone last in declared order.
 */
package log.policy;

public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone;

    private LogLevel() {
    }
}
