package com.ellelia.api.message;

/**
 * An interface used to distinguish between multiple message types
 * handled by a response driver or XML converter.
 *
 */
public interface IMessageType {

    /**
     * Returns the name of this message type.
     * @return the name of this message type.
     */
    String getName();

    /**
     * Returns the ID of this message type.
     * @return the ID of this message type.
     */
    String getId();
}
