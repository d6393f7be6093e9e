package com.ellelia.api.message;

import com.ellelia.api.internal.ComParasoftFacadeManager;
import com.ellelia.api.internal.IByteStringWrapper;

/**
 * A default {@link INativeMessage} implementation.
 *
 */
public class DefaultNativeMessage implements INativeMessage {

    private final IByteStringWrapper _message;
    private final IMessageType _messageType;

    /**
     * Constructs a default byte array message.
     * 
     * @param message               The actual message which is a byte array.
     * @param characterEncoding     The character encoding of the message.
     * @param messageType           This message type.
     */
    public DefaultNativeMessage(final byte[] message,
            final String characterEncoding, final IMessageType messageType) {
        // The string, byte and encoding getters all read from this single wrapper.
        _message = ComParasoftFacadeManager.getFacade()
                .createByteStringWrapper(message, characterEncoding);
        // Stored without a null check; getMessageType returns it as given.
        _messageType = messageType;
    }

    /**
     * Constructs a default string message.
     * 
     * @param message               The actual message which is a string.
     * @param characterEncoding     The character encoding of the message.
     * @param messageType           This message type.
     */
    public DefaultNativeMessage(final String message,
            final String characterEncoding, final IMessageType messageType) {
        _message = ComParasoftFacadeManager.getFacade()
                .createByteStringWrapper(message, characterEncoding);
        _messageType = messageType;
    }

    @Override
    public String getString() {
        return _message.getString();
    }

    @Override
    public byte[] getBytes() {
        return _message.getBytes();
    }

    @Override
    public String getCharacterEncoding() {
        return _message.getCharacterEncoding();
    }

    @Override
    public IMessageType getMessageType() {
        return _messageType;
    }
}
