package com.ellelia.api.message;

import org.w3c.dom.Document;

/**
 * A message that is processable and inspectable by rules and extensions.
 *
 */
public interface IXMLMessage {

    /**
     * Return the string representation of this message.
     * @return the string representation of this message.
     */
    String getString();

    /**
     * Return the XML document object of this message.
     * @return the XML document object of this message.
     */
    Document getDOM();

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
