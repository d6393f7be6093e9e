package com.ellelia.api.message;

import java.net.URI;

/**
 * Represents an entity that can generate XML schemas for a custom message type.
 * 
 */
public interface ISchemaGenerator {

    /**
     * Generates a schema that is valid for the message type and configuration
     * pair specified.
     * 
     * @param messageType the message type used to generate the schema.
     * @param configuration the configuration used to generate the schema.
     * @return the URI of the schema for the message type.
     */
    public URI generateSchema(final IMessageType messageType,
            final ICustomXMLConverterConfiguration configuration);

}
