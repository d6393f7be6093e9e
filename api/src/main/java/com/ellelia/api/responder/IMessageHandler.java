package com.ellelia.api.responder;

import com.ellelia.api.ICustomMessage;

/**
 * Defines the interface for handling incoming custom messages to a custom message listener
 */
public interface IMessageHandler
{
    /**
     * This method processes an incoming message and routes it to a handler
     * 
     * @param message The message to be handled
     * @return The encoded response message to be returned to the sender of the original message
     * @throws MessageHandlerException
     */
    byte[] handleMessage(ICustomMessage<?> message) throws MessageHandlerException;
}
