package com.ellelia.api.traffic.http;

import com.ellelia.api.traffic.http.internal.HttpMessageConverterUtil;

import java.io.IOException;

public class DefaultHttpMessage implements IHttpMessage
{
    private final IHttpHeaders _headers;
    private final byte[] _body;

    /**
     * Constructor for IHttpMessage instance.
     * @param headers the first line and headers of an HTTP message.
     * @param body the body of an HTTP message.
     */
    public DefaultHttpMessage(IHttpHeaders headers, byte[] body)
    {
        if (headers == null || body == null)
        {
            throw new NullPointerException();
        }
        _headers = headers;
        // The array is kept as given, not copied, so changes made by the caller or by a getBody()
        // user show through this message.
        _body = body;
    }

    /**
     * Constructor for IHttpMessage instance.
     * @param headers the first line and headers of an HTTP message.
     * @param body the body of an HTTP message, encoded with the charset from the Content-Type header (UTF-8 if none).
     * @throws IOException 
     */
    public DefaultHttpMessage(IHttpHeaders headers, String body) throws IOException
    {
        if (headers == null || body == null)
        {
            throw new NullPointerException();
        }
        _headers = headers;
        // A charset missing from Content-Type, or one Java does not know, falls back to UTF-8 when
        // encoding the string.
        _body = HttpMessageConverterUtil.getBodyBytes(body, headers);
    }

    /**
     * Returns the first line and all header fields of an HTTP message.
     * @return the headers of the message.
     */
    public IHttpHeaders getHeaders()
    {
        return _headers;
    }

    /**
     * Returns the body of the HTTP message.
     */
    public byte[] getBody()
    {
        // Returns the stored array itself.
        return _body;
    }
}
