package com.ellelia.api.traffic.http.internal;

import com.ellelia.api.internal.ComParasoftFacadeManager;
import com.ellelia.api.internal.IByteStringWrapper;
import com.ellelia.api.traffic.ITrafficMessage;
import com.ellelia.api.traffic.http.DefaultHttpHeader;
import com.ellelia.api.traffic.http.DefaultHttpHeaders;
import com.ellelia.api.traffic.http.DefaultHttpMessage;
import com.ellelia.api.traffic.http.IHttpHeader;
import com.ellelia.api.traffic.http.IHttpHeaders;
import com.ellelia.api.traffic.http.IHttpMessage;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.bind.DatatypeConverter;

import org.apache.http.client.utils.DateUtils;

public final class HttpMessageConverterUtil
{
    private static final String COL_SPACE = ": ";
    private static final String CRLF = "\r\n";
    private static final String DATE = "Date";
    private static final String HOST = "Host";
    private static final String BASE64 = "base64";

    private HttpMessageConverterUtil(){}

    /**
     * Creates an HTTP message from a traffic message.
     * @param message
     * @return
     * @throws IOException 
     */
    protected static IHttpMessage convert(ITrafficMessage message) throws IOException
    {
        InputStream is = message.getContent();
        // The headers must be parsed first: readHeaders consumes the stream through the blank
        // line, and parseBody then reads the rest and closes it.
        return new DefaultHttpMessage(HttpMessageConverterUtil.parseHeaders(is, true), parseBody(message.getMetadata(), is));
    }

    /**
     * Parses the header name and value pairs.
     * @param is the io stream to be parsed.
     * @param hasFirstLine whether or not the stream starts with a request or status line.
     * @throws IOException if there is an error reading from the stream or a header field is invalid. 
     */
    public static IHttpHeaders parseHeaders(InputStream is, boolean hasFirstLine) throws IOException
    {
        return HttpMessageConverterUtil.parseHeaders(HttpMessageConverterUtil.readHeaders(is), hasFirstLine);
    }
    
    /**
     * Parses the header name and value pairs.
     * @param headers the string of headers.
     * @param hasFirstLine whether or not the string starts with a request or status line.
     * @throws IOException if there is an error reading the string or a header field is invalid. 
     */
    public static IHttpHeaders parseHeaders(String headers, boolean hasFirstLine) throws IOException
    {
        try(StringReader stringReader = new StringReader(headers))
        {
            try(BufferedReader br = new BufferedReader(stringReader))
            {
                return parseHeaders(br, hasFirstLine);
            }   
        }
    }
        
    private static IHttpHeaders parseHeaders(BufferedReader reader, boolean hasFirstLine) throws IOException
    {
        // Without a first line, the first line read is treated as a header and the first line
        // becomes "".
        String firstLine = hasFirstLine ? reader.readLine() : "";

        List<IHttpHeader> headers = new ArrayList<>();

        // Now read the headers
        String line = reader.readLine();
        // A missing blank line before EOF is accepted; parsing ends at the first empty line or at
        // end of input.
        while (line != null && !line.isEmpty()) 
        {
            int idx = line.indexOf(':');
            if (idx < 0) 
            {
                throw new IOException(Messages.getString("invalid.header.field") + " " + line);
            }
            // Splits at the first colon only, so "Host: a:80" gives the name "Host" and the value
            // "a:80".
            headers.add(new DefaultHttpHeader(line.substring(0, idx).trim(), line.substring(idx+1).trim()));
            
            line = reader.readLine();
        }
        
        return new DefaultHttpHeaders(firstLine, headers);
    }

    /**
     * Parse everything else following the headers.
     * @return
     * @throws IOException
     */
    private static byte[] parseBody(Map<String, String> metadata, InputStream is) throws IOException
    {
        // read binary bytes from base64
        if (BASE64.equalsIgnoreCase(metadata.get("Serialization-Encoding")))
        {
            String base64 = new String(HttpMessageConverterUtil.readStream(is), StandardCharsets.UTF_8);
            return DatatypeConverter.parseBase64Binary(base64);
        }
        // the body will be stored as characters with the given encoding
        String originalEncoding = metadata.get("Original-Encoding");
        if (originalEncoding != null)
        {
            // Transport text is UTF-8; it is re-encoded to the original charset, so a body written
            // as "é" under ISO-8859-1 comes back as the single byte 0xE9.
            return new String(HttpMessageConverterUtil.readStream(is), StandardCharsets.UTF_8).getBytes(originalEncoding);
        }
        // the body is taken as is
        return HttpMessageConverterUtil.readStream(is);
    }

    /**
     * Returns a stream of the full content (headers plus body)
     * @param msg
     * @return
     * @throws IOException
     */
    protected static InputStream serializeMessage(IHttpMessage msg) throws IOException
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // serializeHeaders ends every line with CRLF, so this extra CRLF makes the blank line that
        // readHeaders looks for.
        stream.write(HttpMessageConverterUtil.serializeHeaders(msg.getHeaders()).getBytes(StandardCharsets.UTF_8));
        stream.write(CRLF.getBytes(StandardCharsets.UTF_8));
        // The body is written in its transport form (UTF-8 or base64) to match the metadata that
        // getMetadata produces.
        stream.write(getBodyBytes(msg));
        return new ByteArrayInputStream(stream.toByteArray());
    }

    public static byte[] getBodyBytes(String body, IHttpHeaders headers) throws IOException
    {
        return body.getBytes(HttpMessageUtil.getCharSet(headers, StandardCharsets.UTF_8));
    }
    
    public static byte[] getBodyBytes(IHttpMessage msg) throws IOException
    {
        byte[] body = msg.getBody();
        IHttpHeaders headers = msg.getHeaders();
        // The conditions here must stay in step with getMetadata, or the receiving side will
        // decode the body the wrong way.
        String charset = HttpMessageUtil.getCharSet(headers);
        
        // non utf-8 encoding
        if (charset != null && !StandardCharsets.UTF_8.name().equalsIgnoreCase(charset))
        {
            // the following converts a non-utf8 encoded body into utf8 for transport
            IByteStringWrapper byteString = ComParasoftFacadeManager.getFacade().createByteStringWrapper(msg.getBody(), charset);
            body = byteString.toString().getBytes(StandardCharsets.UTF_8);
        }
        // binary body without an encoding
        else if (isBinary(body))
        {
            // base64Encode adds a CRLF after every line; the base64 parser on the reading side
            // ignores them.
            body = base64Encode(body).getBytes(StandardCharsets.UTF_8);
        }

        return body;
    }
    
    /**
     * Serializes the first line and each header field, every one followed by CRLF.
     * @param headers the headers to serialize
     */
    public static String serializeHeaders(IHttpHeaders headers)
    {
        StringBuilder buff = new StringBuilder();
        buff.append(headers.getFirstLine()).append(CRLF);
        for (IHttpHeader header : headers)
        {
            buff.append(serializeHeader(header));
        }
        return buff.toString();
    }

    public static String serializeHeader(IHttpHeader field)
    {
        StringBuilder buff = new StringBuilder();
        // A null value is written as "Name: " rather than "Name: null".
        buff.append(field.getName()).append(COL_SPACE).append(field.getValue() != null ? field.getValue() : "").append(CRLF);
        return buff.toString();
    }

    public static Map<String, String> getMetadata(IHttpMessage msg)
    {
        Map<String, String> map = new TreeMap<String, String>();
        // Describes the transport form of the serialized content, which is always UTF-8 text, not
        // the original Content-Type.
        map.put("Content-Type", "text/plain; charset=UTF-8");

        IHttpHeaders headers = msg.getHeaders();

        String host = HttpMessageUtil.getHeader(headers, HOST);
        if (host != null && !host.isEmpty())
        {
            map.put("Dest-Address", host);
        }

        String dateStr = HttpMessageUtil.getHeader(headers, DATE);
        if (dateStr != null && !dateStr.isEmpty())
        {
            // A Date header that cannot be parsed is skipped rather than failing the conversion.
            Date date = DateUtils.parseDate(dateStr);
            if (date != null)
            {
                map.put("Timestamp", String.valueOf(date.getTime()));
            }
        }

        String charset = HttpMessageUtil.getCharSet(headers);
        if (charset != null && !StandardCharsets.UTF_8.name().equalsIgnoreCase(charset))
        {
            map.put("Original-Encoding", charset);
        }
        // no encoding, check for binary body
        else if (isBinary(msg.getBody()))
        {
            map.put("Serialization-Encoding", BASE64);
        }

        return map;
    }

    /** 
     * Determines if the content consists of binary bytes.
     * @return
     */
    private static boolean isBinary(byte[] data)
    {
        // Tab, LF, FF and CR are left out of the list, so ordinary text with those characters is
        // not treated as binary. An empty array is not binary.
        for (byte c : data)
        {
            switch(c)
            {
            case 0x00: // null
            case 0x01: // start of heading
            case 0x02: // start of text
            case 0x03: // end of text
            case 0x04: // end of transmission
            case 0x05: // enquiry
            case 0x06: // acknowledge
            case 0x07: // bell
            case 0x08: // backspace
            case 0x0b: // vertical tab
            case 0x0e: // shift out
            case 0x0f: // shift in
            case 0x10: // data link escape
            case 0x1a: // substitute
            case 0x1c: // file separator
            case 0x1d: // group separator
            case 0x1e: // record separator
            case 0x1f: // unit separator
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the contents of the stream as bytes and closes the stream.
     * @param stream
     * @return
     * @throws IOException 
     */
    public static byte[] readStream(InputStream stream) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            int read;
            // A read of 0 bytes is still below -1 only at end of stream, so the loop ends only at
            // EOF.
            byte[] buffer = new byte[8192];
            while ((read = stream.read(buffer)) != -1) 
            {
                baos.write(buffer, 0, read);
            }
        }
        finally
        {
            stream.close();
        }

        return baos.toByteArray();
    }

    /**
     * Converts binary bytes into base64 with at most 76 characters per line, each line ended by "\r\n".
     * @param data
     * @return
     * @throws IOException 
     */
    public static String base64Encode(byte[] data) throws IOException
    {
        StringReader reader = new StringReader(DatatypeConverter.printBase64Binary(data));
        StringBuilder buff = new StringBuilder();
        int numCharsToRead = 76; 
        char[] chars = new char[numCharsToRead];
        int count = 0;
        // Each chunk is at most 76 characters, so 100 input bytes (136 base64 characters) give one
        // line of 76 and one of 60, each ending in CRLF.
        while((count = reader.read(chars)) != -1)
        {
            buff.append(chars, 0, count).append(CRLF);
        }

        return buff.toString();
    }

    private enum HeaderParseState
    {
        SCANNING,
        CR,
        LF,
        CRLF,
        CRLFCR;
    }

    /**
     * The returned text includes the closing blank-line bytes, and the stream is left just after
     * them. Bytes are decoded as UTF-8.
     */
    public static String readHeaders(InputStream is) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // determine where the headers end
        int i;
        HeaderParseState state = HeaderParseState.SCANNING;

        // All four sequences CRLFCRLF, LFLF, CRCR and CRLFCR-then-LF end the header block; a bare
        // LF line ending is accepted.
        while ((i = is.read()) > -1)
        {
            switch (state)
            {
            case SCANNING:
                if (i == '\r')
                    state = HeaderParseState.CR;
                else if (i == '\n')
                {    // Bare LF. Accept anyway.
                    state = HeaderParseState.LF;
                }
                break;
            case CR:
                // The closing byte is written before returning because the return skips the write
                // at the end of the loop.
                if (i == '\r')
                {    // This indicates that we have an \r\r sequence.
                    baos.write(i);
                    return new String(baos.toByteArray(), StandardCharsets.UTF_8);
                }
                else if (i == '\n')
                    state = HeaderParseState.CRLF;
                else
                    state = HeaderParseState.SCANNING;
                break;
            case LF:
                if (i == '\n')
                {    // This indicates that we have an \n\n sequence.
                    baos.write(i);
                    return new String(baos.toByteArray(), StandardCharsets.UTF_8);
                }
                else
                    state = HeaderParseState.SCANNING;
                break;
            case CRLF:
                if (i == '\r')
                {
                    state = HeaderParseState.CRLFCR;
                }
                else
                {
                    state = HeaderParseState.SCANNING;
                }
                break;
            case CRLFCR:
                if (i == '\n')
                {
                    baos.write(i);
                    return new String(baos.toByteArray(), StandardCharsets.UTF_8);
                }
                else
                {
                    state = HeaderParseState.SCANNING;
                }
                break;
            default:
                break;
            }

            baos.write(i);
        }

        // Reaching end of stream before a blank line is an error, including for an empty stream.
        throw new IOException(Messages.getString("invalid.http.header"));
    }
}
