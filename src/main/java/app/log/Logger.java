package app.log;

public interface Logger {
    /**
     * Logs debug messages.
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @return The number of bytes written.
     */
    int debug(String tag, String message);

    /**
     * Logs information messages.
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @return The number of bytes written.
     */
    int info(String tag, String message);
}
