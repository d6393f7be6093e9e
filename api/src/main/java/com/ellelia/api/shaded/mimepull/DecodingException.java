package com.ellelia.api.shaded.mimepull;

import java.io.IOException;

/**
 * This exception is thrown if the message part content cannot be decoded.
 */
public final class DecodingException extends IOException {

    /**
     * Raised when part content cannot be decoded.
     */
    public DecodingException(final String message) {
        super(message);
    }
}
