package com.ellelia.api.traffic.http;

/**
 * An object containing an HTTP request or response.
 * @see IHttpHeaders
 */
public interface IHttpMessage
{
    /**
     * Returns the first line and all header fields of an HTTP message.
     * @return an object containing the first line and all the header fields.
     */
    public IHttpHeaders getHeaders();

    /**
     * Returns the body of the HTTP message.
     */
    public byte[] getBody();
}
