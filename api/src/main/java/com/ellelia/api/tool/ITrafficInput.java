package com.ellelia.api.tool;

/**
 * A traffic pair.
 */
public interface ITrafficInput extends IToolInput
{
    /**
     * Headers and bodies may be null when not set; see getRequestBody and getResponseBody.
     */
    String getEndpoint();

    String getRequestHeader();

    /**
     * @return the request content as a String.
     */
    String getRequestBody();

    /**
     * @return the request content as an untouched byte array.
     */
    byte[] getRequestBodyBytes();

    String getRequestMimeType();

    String getResponseHeader();

    /**
     * @return the response content as a String.
     */
    String getResponseBody();

    /**
     * @return the response content as an untouched byte array.
     */
    byte[] getResponseBodyBytes();

    String getResponseMimeType();
}
