package com.ellelia.api.traffic.http;

import com.ellelia.api.traffic.http.internal.HttpMessageConverterUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultHttpHeaders implements IHttpHeaders
{
    private final String _firstLine;
    private final List<IHttpHeader> _headers;

    /**
     * Constructor.
     * @param firstLine the request line or the status line (e.g., "HTTP/1.1 200 OK").
     * @param headers HTTP header name value pairs.
     */
    public DefaultHttpHeaders(String firstLine, List<IHttpHeader> headers)
    {
        if (firstLine == null || headers == null)
        {
            throw new NullPointerException();
        }
        _firstLine = firstLine;
        // The list is copied, so later changes to the caller's list do not show here; the header
        // objects themselves are shared.
        _headers = new ArrayList<IHttpHeader>(headers);
    }

    /**
     * Returns the first line of the message.
     * @return the request line or status line
     */
    public String getFirstLine()
    {
        return _firstLine;
    }

    /**
     * Returns all headers of the given name, compared case insensitively.
     * @param name header field name
     * @return the matching headers, or null if there are none
     */
    public List<IHttpHeader> getHeader(String name)
    {
        // Stays null until a match is found, so callers must null-check rather than test for an
        // empty list.
        List<IHttpHeader> ret = null;

        for (IHttpHeader header : _headers)
        {
            // The name argument is not null-checked; a null name never matches, so the result is
            // null.
            if (header.getName().equalsIgnoreCase(name))
            {
                if (ret == null)
                {
                    ret = new ArrayList<IHttpHeader>();
                }

                ret.add(header);
            }
        }

        return ret;
    }

    /** {@inheritDoc} */
    public Iterator<IHttpHeader> iterator()
    {
        // Iterates in the order the headers were given, which is the order serializeHeaders writes
        // them.
        return _headers.iterator();
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        return HttpMessageConverterUtil.serializeHeaders(this);
    }
}
