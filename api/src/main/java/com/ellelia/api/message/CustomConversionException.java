package com.ellelia.api.message;

/**
 * The exception thrown by implementations of the {@link ICustomXMLConverter} interface.
 *
 */
public class CustomConversionException extends Exception {

    /**
     * Constructs a new exception with the specified detail message and cause.
     * 
     * @param   message   The detail message.
     * @param   cause     The cause.
     */
    public CustomConversionException(final String message,
            final Throwable cause) {
        // Keeps both message and cause; getCause() returns the given cause.
        super(message, cause);
    }

    /**
     * Constructs a new exception with the specified detail message.
     * 
     * @param   message   the detail message.
     */
    public CustomConversionException(final String message) {
        super(message);
    }

    /**
     * Constructs a new exception with the specified cause.
     * 
     * @param   cause the cause.
     */
    public CustomConversionException(final Throwable cause) {
        // Per Throwable(Throwable), the detail message becomes cause.toString(), or null when
        // cause is null.
        super(cause);
    }
}
