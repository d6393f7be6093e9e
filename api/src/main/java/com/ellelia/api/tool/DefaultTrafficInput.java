/*
 * A mutable request and response pair, filled in by setters and read through ITrafficInput. Each
 * body is held in a facade-built wrapper that pairs the content with a character encoding. Either
 * the byte[] or the String setter therefore feeds both the string getter and the byte getter for
 * that body. Bodies that were never set read as null, and toString falls back to an empty string.
 */
package com.ellelia.api.tool;

import com.ellelia.api.internal.ComParasoftFacadeManager;
import com.ellelia.api.internal.IByteStringWrapper;

/**
 * Default ITrafficInput implementation.
 */
public class DefaultTrafficInput implements ITrafficInput
{
    /**
     * Stays null until one of the setRequestBody overloads runs; both request getters check for
     * this and return null.
     */
    private IByteStringWrapper _requestBody;
    /**
     * Same rule as the request body: null until set, and both response getters guard against it.
     */
    private IByteStringWrapper _responseBody;
    private String _requestMIME;
    private String _requestHeader;
    private String _responseHeader;
    private String _responseMIME;
    private String _endpoint;

    @Override
    public String getRequestBody()
    {
        return _requestBody != null ? _requestBody.getString() : null;
    }

    @Override
    public byte[] getRequestBodyBytes()
    {
        return _requestBody != null ? _requestBody.getBytes() : null;
    }

    @Override
    public String getRequestMimeType()
    {
        return _requestMIME;
    }

    /**
     * Replaces any earlier request body, so the last call to either overload wins; the encoding
     * governs how getRequestBody turns these bytes into text.
     */
    public void setRequestBody(byte[] body, String characterEncoding)
    {
        _requestBody = ComParasoftFacadeManager.getFacade().createByteStringWrapper(body, characterEncoding);
    }

    /**
     * The String form is wrapped together with the encoding, so getRequestBodyBytes can later
     * return it as bytes.
     */
    public void setRequestBody(String body,String characterEncoding)
    {
        _requestBody = ComParasoftFacadeManager.getFacade().createByteStringWrapper(body, characterEncoding);
    }

    public void setRequestMimeType(String mimeType)
    {
        _requestMIME = mimeType;
    }

    @Override
    public String getRequestHeader()
    {
        return _requestHeader;
    }

    public void setRequestHeader(String header)
    {
        _requestHeader = header;
    }

    @Override
    public String getResponseBody()
    {
        return _responseBody != null ? _responseBody.getString() : null;
    }

    @Override
    public byte[] getResponseBodyBytes()
    {
        return _responseBody != null ? _responseBody.getBytes() : null;
    }

    @Override
    public String getResponseMimeType()
    {
        return _responseMIME;
    }

    /**
     * Replaces any earlier response body; the encoding controls conversion between the string and
     * byte forms.
     */
    public void setResponseBody(byte[] body, String encoding)
    {
        _responseBody = ComParasoftFacadeManager.getFacade().createByteStringWrapper(body, encoding);
    }

    public void setResponseBody(String body, String encoding)
    {
        _responseBody = ComParasoftFacadeManager.getFacade().createByteStringWrapper(body, encoding);
    }

    public void setResponseMimeType(String mimeType)
    {
        _responseMIME = mimeType;
    }

    @Override
    public String getResponseHeader()
    {
        return _responseHeader;
    }

    public void setResponseHeader(String header)
    {
        _responseHeader = header;
    }

    @Override
    public String getEndpoint()
    {
        return _endpoint;
    }

    public void setEndpoint(String endpoint)
    {
        _endpoint = endpoint;
    }

    @Override
    public String toString()
    {
        // The response body is the whole string form of this input; the request side does not
        // appear in it.
        String ret = getResponseBody();
        // Returns "" instead of null when no response body was set, so callers always get a
        // non-null string.
        return (ret != null) ? ret : ""; // NLS-1$
    }

}
