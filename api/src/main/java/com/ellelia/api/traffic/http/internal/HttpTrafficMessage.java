package com.ellelia.api.traffic.http.internal;

import com.ellelia.api.traffic.ITrafficMessage;
import com.ellelia.api.traffic.http.IHttpMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Wrapper class to IHttpMessage
 */
public class HttpTrafficMessage implements ITrafficMessage
{
    private IHttpMessage _msg;
    private Map<String, String> _metadata;

    public HttpTrafficMessage(IHttpMessage msg)
    {
        _msg = msg;
    }

    /**
     * Returns a map containing metadata values regarding content, computed once and cached.
     * @see ITrafficMessage
     */
    public Map<String, String> getMetadata()
    {
        // Computed once; later changes to the wrapped message's body or headers will not show in
        // the cached map.
        if (_metadata == null)
        {
            _metadata = HttpMessageConverterUtil.getMetadata(_msg);
        }
        return _metadata;
    }

    /**
     * Returns the serialized content of this message (headers plus body).
     * @return a new stream on each call
     */
    public InputStream getContent() throws IOException
    {
        // Serialized again on each call, so every caller gets its own stream positioned at the
        // start.
        return HttpMessageConverterUtil.serializeMessage(_msg);
    }
}
