/*
 * Adapts between IHttpMessage and the generic traffic message for the HTTP/1 protocol id. Wrapping
 * only stores the message, leaving serialization to HttpTrafficMessage; the reverse direction
 * parses headers and body from the traffic content.
 */
package com.ellelia.api.traffic.http.internal;

import com.ellelia.api.traffic.ITrafficMessage;
import com.ellelia.api.traffic.ITrafficMessageConverter;
import com.ellelia.api.traffic.TrafficMessageConverterFactory.StandardProtocolIds;
import com.ellelia.api.traffic.http.IHttpMessage;

import java.io.IOException;

public class HttpV1MessageConverter implements ITrafficMessageConverter<IHttpMessage>
{
    public HttpV1MessageConverter()
    {
    }

    public ITrafficMessage createTrafficMessage(IHttpMessage httpV1Message) throws IOException
    {
        return new HttpTrafficMessage(httpV1Message);
    }

    public IHttpMessage createNativeMessage(ITrafficMessage trafficMessage) throws IOException
    {
        // Reading consumes the traffic message's content stream: the headers up to the blank line
        // first, then the body decoded according to metadata.
        return HttpMessageConverterUtil.convert(trafficMessage);
    }

    public String getProtocolId()
    {
        return StandardProtocolIds.HTTP_V1;
    }

    public Class<IHttpMessage> getNativeClass()
    {
        return IHttpMessage.class;
    }

}
