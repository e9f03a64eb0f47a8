/*
 * Models a server error as a top-level code and message plus a list of Fault entries, each naming
 * the field it concerns and the Field values to quote into its message. Readers walk getFaults()
 * and, for each fault, getField() and getMsgParams(); any of these may be null when the body
 * leaves them out.
 */
package com.pelvivio.awo.mobile.ra.model.common;

import java.util.List;

/**
 * Error body returned by the server: a code, a message and the faults behind it.
 */
public class CommonError {
    private String code;
    private String message;
    private List<Fault> faults;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Fault> getFaults() {
        return faults;
    }

    /**
     * One fault: its code, its default message, the field it concerns and the message parameters.
     */
    public static class Fault {
        private String code;
        private String defaultMessage;
        private Field field;
        /**
         * Reuses Field for parameters, so each parameter is a name/value pair, not a plain string.
         */
        private List<Field> msgParams;

        public String getCode() {
            return code;
        }

        public String getDefaultMessage() {
            return defaultMessage;
        }

        public Field getField() {
            return field;
        }

        public List<Field> getMsgParams() {
            return msgParams;
        }
    }

    /**
     * A named value quoted in a fault message.
     */
    public static class Field {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
