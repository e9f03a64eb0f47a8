/*
 * Holds one process-wide Logger, an AndroidLogger created when the class loads, which every caller
 * of getLogger shares.
 */
package app.log;

public final class Logging {
    private static Logger logger = new AndroidLogger();

    public static Logger getLogger() {
        return logger;
    }
}
