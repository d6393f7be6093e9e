package com.ellelia.api.responder;

/**
 * The ICustomMessageListener interface extends the functionality of the Message Responder beyond the provided Auto
 * Responder & Transparent Proxy features. After implementing this interface and adding the class to the Java Broker's
 * classpath, the implementing class can be registered through the Java Broker Custom Message Listener Registry and will
 * be invoked automatically.
 */
public interface ICustomMessageListener
{
    /**
     * Determines if the custom message listener is ready to start processing messages
     * 
     * @param config The configuration for the custom message listener, with values configured as defined in the
     *            relevant Virtual Service Configuration.
     * @return Whether the custom message listener is ready to begin processing messages.
     */
    public boolean isReady(ICustomMessageListenerConfiguration config);

    /**
     * Handles the startup for the custom message listener
     * 
     * @param config The configuration for the custom message listener, with values configured as defined in the
     *            relevant Virtual Service Configuration.
     * @param msgHandler The message handler which will process the incoming message, route it to a response, and return
     *            the response message to the sender of the original message.
     */
    public void startup(ICustomMessageListenerConfiguration config, IMessageHandler msgHandler);

    /**
     * Handles the shutdown for the custom message listener
     * 
     * @param config The configuration for the custom message listener, with values configured as defined in the
     *            relevant Virtual Service Configuration.
     */
    public void shutdown(ICustomMessageListenerConfiguration config);
}
