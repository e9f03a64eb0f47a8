package app.exception;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Adds addition support for diagnostic information to an exception
 *
 */
public interface ExceptionContext {
    /**
     * Adds contextual information to the exception.
     *
     * @param label A textual label associated with information
     * @param value Information to be added to the exception
     */
    public ExceptionContext addContextValue(String label, Object value);

    /**
     * Sets information in the exception under the specified label.
     *
     * @param label A textual label associated with information
     * @param value Information to be added to the exception
     */
    public ExceptionContext setContextValue(String label, Object value);

    /**
     * Gets the first contextual information labeled with the given label.
     *
     * @param label the label of the information desired
     * @return the contextual information
     */
    public Object getFirstContextValue(String label);

    /**
     * Gets all of the contextual information labeled with the given label.
     *
     * @param label the label of the information desired
     * @return the contextual information
     */
    public List<Object> getContextValues(String label);

    /**
     * Gets the set of labels for which contextual information is available.
     *
     * @return the set of labels
     */
    public Set<String> getContextLabels();

    /**
     * Gets the contextual information as label and value pairs.
     *
     * The Pair key is the label, the Pair value is the context value.
     *
     * @return The contextual information
     */
    public List<Pair<String, Object>> getContextEntries();

    /**
     * Generate a formatted exception message, including contextual information.
     *
     * @param baseMessage The base exception message
     * @return Formatted exception message, including contextual information
     */
    public String getFormattedExceptionMessage(final String baseMessage);
}
