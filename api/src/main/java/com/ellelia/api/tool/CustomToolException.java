package com.ellelia.api.tool;

/**
 * An exception that can be thrown if a tool encounters an error.
 */
public class CustomToolException extends Exception
{
    /**
     * Construct an exception with a cause. 
     * @param message the message.
     * @param cause the cause of this exception.
     */
    public CustomToolException(String message, Throwable cause)
    {
        // Keeps both the message and the cause, so the cause's stack stays attached.
        super(message,cause);
    }
    
    /**
     * @param message
     */
    public CustomToolException(String message)
    {
        super(message);
    }

    /**
     * @param cause
     */
    public CustomToolException(Throwable cause)
    {
        // With only a cause, the message defaults to the cause's text.
        super(cause);
    }
}
