/*
 * Static helpers that read facts out of HTTP headers: whether a message is a request, parts of the
 * first line, the absolute request URI, the charset named in Content-Type and single header
 * values. Header lookups go through getHeader, which keeps only the first match from
 * IHttpHeaders.getHeader. Charset lookup is layered: getCharSet with a fallback calls getCharSet
 * by name, which calls getCharSetFromContentType on the Content-Type value.
 */
package com.ellelia.api.traffic.http.internal;

import com.ellelia.api.traffic.http.IHttpHeader;
import com.ellelia.api.traffic.http.IHttpHeaders;
import com.ellelia.api.traffic.http.IHttpMessage;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class HttpMessageUtil
{
    private static final String NL_HTTP_SLASH = "HTTP/";
    private static final String NL_HTTP = "http";
    private static final String NL_HTTPS = "https";
    private static final String NL_HOST = "Host";
    private static final String CHARSET_EQUALS = "charset=";
    private static final String NL_443 = "443";

    private HttpMessageUtil(){}

    public static boolean isRequest(IHttpMessage msg)
    {
        return HttpMessageUtil.isRequest(msg.getHeaders());
    }

    /**
     * Any first line that does not start with "HTTP/" counts as a request, including an empty
     * first line from headers parsed without one.
     */
    public static boolean isRequest(IHttpHeaders headers)
    {
        return !headers.getFirstLine().startsWith(NL_HTTP_SLASH);
    }

    public static String getRequestMethodName(IHttpHeaders headers) throws URISyntaxException
    {
        String[] firstLineParts = headers.getFirstLine().split(" ");
        return (firstLineParts.length > 0) ? firstLineParts[0] : null;
    }

    public static String getHttpVersion(IHttpHeaders headers)
    {
        String[] firstLineParts = headers.getFirstLine().split(" ");
        // A request line such as "GET /a HTTP/1.1" keeps the version third, while a status line
        // such as "HTTP/1.1 200 OK" keeps it first.
        if (isRequest(headers))
        {
            return (firstLineParts.length > 2) ? firstLineParts[2] : null;
        }
        return (firstLineParts.length > 0) ? firstLineParts[0] : null;
    }

    public static String getAbsoluteRequestResource(IHttpHeaders headers) throws URISyntaxException
    {
        String[] firstLineParts = headers.getFirstLine().split(" ");
        return (firstLineParts.length > 1) ? HttpMessageUtil.getAbsoluteResourceUri(firstLineParts[1], headers) : null;
    }
    
    private static String getAbsoluteResourceUri(String requestUri, IHttpHeaders headers) throws URISyntaxException
    {
        if (requestUri == null)
        {
            return null;
        }
        
        // A malformed request target makes this throw URISyntaxException, which reaches the
        // caller; an absolute URI is returned unchanged, and a relative one stays relative when
        // there is no non-empty Host header.
        URI uri = new URI(requestUri);

        // not absolute, try to resolve with the Host header
        if (!uri.isAbsolute())
        {
            String host = HttpMessageUtil.getHeader(headers, NL_HOST);
            if (host != null && !host.isEmpty())
            {
                String scheme = NL_HTTP;
                String hostName = host;
                int port = -1;

                // colIndex > 0 skips a Host value starting with ':'; if the port does not parse,
                // hostName stays the whole Host value and port stays -1, so the URI gets no port.
                int colIndex = host.indexOf(':');
                if (colIndex > 0)
                {
                    try
                    {
                        String portStr = host.substring(colIndex + 1, host.length());
                        port = Integer.parseInt(portStr);
                        if (portStr.endsWith(NL_443))
                        {
                            scheme = NL_HTTPS;
                        }
                        hostName = host.substring(0, colIndex);
                    }
                    catch (NumberFormatException nfe){}
                }
                // The base URI has an empty path, so resolving the relative target against it
                // places that target directly under the host.
                uri = new URI(scheme, null, hostName, port, null, null, null).resolve(uri);
            }
        }
        
        return uri.toString();
    }
    
    public static String getBodyString(IHttpMessage message)
    {
        return new String(message.getBody(), getCharSet(message.getHeaders(), StandardCharsets.UTF_8));
    }

    /**
     * Charset.forName throws subclasses of IllegalArgumentException for illegal or unsupported
     * names, so an unknown charset also yields the fallback.
     */
    public static Charset getCharSet(IHttpHeaders headers, Charset fallback)
    {
        String name = getCharSet(headers);
        if (name != null)
        {
            try
            {
                return Charset.forName(name);
            }
            catch (IllegalArgumentException e) 
            {
                return fallback;
            }
        }

        return fallback;
    }

    public static String getCharSet(IHttpHeaders headers)
    {
        String contentType = HttpMessageUtil.getContentType(headers);
        if (contentType != null && !contentType.isEmpty())
        {
            return getCharSetFromContentType(contentType);
        }

        return null;
    }

    private static String getCharSetFromContentType(String contentType)
    {
        String ret = null;

        // The search runs on a lower-cased copy so "Charset=" also matches, but the value is cut
        // from the original string, e.g. 'text/html; charset="ISO-8859-1"; x=y' becomes ISO-8859-1
        // after the semicolon cut and quote stripping.
        int idx = contentType.toLowerCase().indexOf(CHARSET_EQUALS);
        if (idx > -1)
        {
            ret = contentType.substring(idx + CHARSET_EQUALS.length());
            int semiColon = ret.indexOf(";");
            if (semiColon != -1)
            {
                ret = ret.substring(0, semiColon);
            }
            while (ret.endsWith("\""))
            {
                ret = ret.substring(0, ret.length() - 1);
            }
            while (ret.startsWith("\""))
            {
                ret = ret.substring(1, ret.length());
            }
        }

        return ret;
    }

    public static String getContentType(IHttpHeaders headers)
    {
        return HttpMessageUtil.getHeader(headers, "Content-Type");
    }

    public static String getContentEncoding(IHttpHeaders headers)
    {
        return HttpMessageUtil.getHeader(headers, "Content-Encoding");
    }

    public static String getHeader(IHttpHeaders headers, String name)
    {
        if (name != null && !name.isEmpty())
        {
            List<IHttpHeader> header = headers.getHeader(name);
            return (header != null && !header.isEmpty()) ? header.get(0).getValue() : null;
        }
        // A null or empty name returns the first line instead of a header value; with repeated
        // headers only the first match's value is returned.
        return headers.getFirstLine();
    }
}
