package com.ellelia.api.traffic.http;

/**
 * A pair of String header values with trimmed whitespace on either side of the first colon (':').
 */
public interface IHttpHeader
{
    /**
     * Returns the part before the first colon in the header field, trimmed of whitespace.
     */
    public String getName();

    /**
     * Returns the value after the first colon in the header field, trimmed of whitespace.
     */
    public String getValue();
}
