package com.ellelia.api.traffic;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * An interface for traffic-like messages. A traffic message consists of a set of arbitrary metadata key/value pairs, and
 * a content stream that represents the body of the message.
 */
public interface ITrafficMessage
{
    /**
     * Represents the default mime type for arbitrary traffic messages.
     */
    String DEFAULT_CONTENT_TYPE = "text/plain; charset=UTF-8"; //$NLS-1$

    /**
     * Represents several commonly used metadata fields.
     */
    public interface MetadataField
    {
        /**
         * Represents the time this message was sent.
         * Optional.
         */
        String TIMESTAMP = "Timestamp"; //$NLS-1$

        /**
         * Represents the address the message originated from.
         * Optional.
         */
        String SOURCE_ADDRESS = "Source-Address"; //$NLS-1$

        /**
         * Represents the address the message was intended to be sent to.
         * Optional.
         */
        String DEST_ADDRESS = "Dest-Address"; //$NLS-1$

        /**
         * This should be a valid mime type, as it will be parsed as such.
         * Required.
         */
        String CONTENT_TYPE = "Content-Type"; //$NLS-1$
    }

    /**
     * @return This message's metadata. Should never return {@code null}.
     */
    Map<String, String> getMetadata();

    /**
     * Get a new stream representing the content of the message.
     * @return A stream that represents the content of this message. This will be the responsibility of the caller to
     *         close this stream
     * @throws IOException If there was an issue when creating the stream
     */
    InputStream getContent() throws IOException;
}
