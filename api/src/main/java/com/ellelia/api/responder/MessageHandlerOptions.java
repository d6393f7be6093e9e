package com.ellelia.api.responder;

import java.util.HashMap;
import java.util.Map;

/**
 * This class contains optional parameters that one may pass to a message handler.
 * This class is used for parameters that are constant across a string of messages, or are useful only for one-way
 * messages. For example, it may be used to set a character encoding, or set a stub name for which a message will
 * forward to.
 */
public class MessageHandlerOptions
{
    /**
     * Null means no preference, leaving serialization to the transport.
     */
    private String characterEncoding;

    private String stubName;

    /**
     * Created empty and never replaced, so getHeaders never returns null.
     */
    private Map<String, String> headers = new HashMap<String, String>();

    /**
     * Gets the preferred character encoding for the outgoing message. It is only used by transports where
     * character encoding is relevant.
     * @return Preferred character encoding. If <code>null</code>. transport serializes message in a transport specific way.
     * @see #setCharacterEncoding(String)
     */
    public String getCharacterEncoding()
    {
        return characterEncoding;
    }

    /**
     * Sets the preferred character encoding for the outgoing message. It is only used by transports where
     * character encoding is relevant.
     * @param characterEncoding the preferred character encoding.
     */
    public void setCharacterEncoding(String characterEncoding)
    {
        this.characterEncoding = characterEncoding;
    }

    /**
     * @return the stubName
     */
    public String getStubName()
    {
        return stubName;
    }

    /**
     * Set the name of the stub or entrypoint to which to send this message. This is used by one-way event
     * messaging to determine which entrypoint in the test application should receive the message.
     * @param stubName
     */
    public void setStubName(String stubName)
    {
        this.stubName = stubName;
    }

    /**
     * Returns the live map, not a copy; changes made through it are seen by the handler.
     */
    public Map<String, String> getHeaders()
    {
        return headers;
    }

    /**
     * A second call with the same name replaces the earlier value, since the map keeps one value
     * per name.
     */
    public void addHeader(String name, String value)
    {
        headers.put(name, value);
    }

}
