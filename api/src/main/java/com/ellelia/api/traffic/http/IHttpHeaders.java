package com.ellelia.api.traffic.http;

import java.util.List;

/**
 * The first line and the header fields of an HTTP request or response.
 */
public interface IHttpHeaders extends Iterable<IHttpHeader>
{
    /**
     * Returns the first line of the message.
     * @return the request line or status line
     */
    public String getFirstLine();

    /**
     * Returns all headers of the given name.
     * @param name header field name
     * @return the matching headers
     */
    public List<IHttpHeader> getHeader(String name);
}
