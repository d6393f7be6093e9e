package com.ellelia.api.responder;

/**
 * An exception that can be thrown if a message handler encounters an error.
 */
public class MessageHandlerException extends Exception
{
    /**
     * Wraps only a cause; the message of this exception comes from that cause.
     */
    public MessageHandlerException(Throwable cause)
    {
        super(cause);
    }
}
