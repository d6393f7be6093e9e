package com.ellelia.api.message;

/**
 * A message that is consumed by End Points during Load Tests or Service Tests.
 *
 */
public interface INativeMessage {

    /**
     * Return the native representation of this message.
     * @return the native representation of this message.
     */
    String getString();
    
    /**
     * Return the <code>byte[]</code> message.
     * @return the <code>byte[]</code> message
     */
    byte[] getBytes();

    /**
     * Return the character encoding of this message or <code>null</code> if there is none.
     * @return the character encoding or <code>null</code>.
     */
    String getCharacterEncoding();
    
    /**
     * Returns the message type of this message.
     * @return the message type of this message.
     */
    IMessageType getMessageType();
}
