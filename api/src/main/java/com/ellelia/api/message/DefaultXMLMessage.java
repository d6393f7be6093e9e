package com.ellelia.api.message;

import com.ellelia.api.internal.ComParasoftFacadeManager;
import com.ellelia.api.internal.IDOMStringWrapper;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A default XML message.
 *
 */
public class DefaultXMLMessage implements IXMLMessage {

    private final IDOMStringWrapper _message;
    private final IMessageType _messageType;

    /**
     * Constructs a default <code>IXMLMessage</code>.
     * 
     * @param message               The actual message which is a document.
     * @param characterEncoding     This character encoding.
     * @param messageType           This message type.
     */
    public DefaultXMLMessage(final Document message,
            final String characterEncoding, final IMessageType messageType) {
        // getString, getDOM and getCharacterEncoding all read from this wrapper.
        _message = ComParasoftFacadeManager.getFacade()
                .createDOMStringWrapper(message, characterEncoding);
        _messageType = messageType;
    }

    /**
     * Constructs a default <code>IXMLMessage</code>.
     * 
     * @param message               The actual message which is a string.
     * @param characterEncoding     This character encoding.
     * @param messageType           This message type.
     */
    public DefaultXMLMessage(final String message,
            final String characterEncoding, final IMessageType messageType) {
        _message = ComParasoftFacadeManager.getFacade()
                .createDOMStringWrapper(message, characterEncoding);
        _messageType = messageType;
    }

    /**
     * Constructs a default <code>IXMLMessage</code>.
     * 
     * @param message               The actual message which is an input source.
     * @param messageType           This message type.
     */
    public DefaultXMLMessage(final InputSource message,
            final IMessageType messageType) throws SAXException, IOException,
            ParserConfigurationException {
        // Unlike the other constructors, no encoding is passed in, and failures while reading the
        // input source surface here as checked exceptions.
        _message = ComParasoftFacadeManager.getFacade()
                .createDOMStringWrapper(message);
        _messageType = messageType;
    }

    @Override
    public String getString() {
        return _message.getString();
    }

    @Override
    public Document getDOM() {
        try {
            // SAX and parser-configuration failures are only logged as warnings and turn into a
            // null return, so callers must check for null. Unchecked exceptions are not caught.
            return _message.getDom();
        } catch (SAXException e) {
            ComParasoftFacadeManager.getFacade().warn(e);
        } catch (ParserConfigurationException e) {
            ComParasoftFacadeManager.getFacade().warn(e);
        }
        return null;
    }

    @Override
    public IMessageType getMessageType() {
        return _messageType;
    }

    @Override
    public String getCharacterEncoding() {
        return _message.getCharacterEncoding();
    }
}
