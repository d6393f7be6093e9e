package com.ellelia.api.traffic;

import java.io.IOException;

/**
 * Represents a strategy for converting an arbitrary message into a traffic message. Every traffic message converter is responsible for
 * exactly one protocol id and Java type.
 * @param <T> The native Java type representing the message.
 */
public interface ITrafficMessageConverter<T>
{
    /**
     * Create a traffic message from the inputed message of type T
     * @param msg The message to be parsed and converted
     * @return A ITrafficMessage representing the native message
     * @throws IOException If there was an error when parsing the message
     */
    ITrafficMessage createTrafficMessage(T msg) throws IOException;
    /**
     * Create a native message from an inputed traffic message
     * @param msg The ITrafficMessage to be parsed and converted
     * @return A native message, representing the ITrafficMessage
     * @throws IOException If there was an error when parsing the message
     */
    T createNativeMessage(ITrafficMessage msg) throws IOException;
    /**
     * @return The unique protocol ID used to distinguish various convertors 
     */
    String getProtocolId();
    /**
     * @return The Java type for which this convertor is responsible
     */
    Class<T> getNativeClass();

}
