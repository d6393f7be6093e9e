/*
 * Tests HTTP traffic conversion and header handling. CONVERTER, taken from the factory for the
 * http-v1 protocol, turns HTTP messages into traffic messages and back. The round-trip test writes
 * three messages through a TrafficStreamWriter, reads them with a TrafficStreamReader, and
 * compares headers, bodies and the metadata the converter sets. The other tests cover parsing
 * headers from text or a stream, serializing them back, lookup that ignores case, request-line
 * queries, and the errors for malformed input.
 */
package com.ellelia.api.traffic.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellelia.api.traffic.ITrafficMessage;
import com.ellelia.api.traffic.ITrafficMessageConverter;
import com.ellelia.api.traffic.TrafficMessageConverterFactory;
import com.ellelia.api.traffic.TrafficStreamReader;
import com.ellelia.api.traffic.TrafficStreamWriter;
import com.ellelia.api.traffic.http.internal.HttpMessageConverterUtil;
import com.ellelia.api.traffic.http.internal.HttpMessageUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class HttpTrafficTest
{
    /**
     * Looked up once by protocol id and message class; the factory returns null for an unknown id,
     * as the first test shows.
     */
    private static final ITrafficMessageConverter<IHttpMessage> CONVERTER =
        TrafficMessageConverterFactory.getStrategy(TrafficMessageConverterFactory.StandardProtocolIds.HTTP_V1, IHttpMessage.class);

    /**
     * Parses the head text into headers, passing true as every parseHeaders call in this test
     * does, and pairs them with the raw body.
     */
    private static IHttpMessage http(String head, byte[] body) throws IOException
    {
        return new DefaultHttpMessage(HttpMessageConverterUtil.parseHeaders(head, true), body);
    }

    @Test
    public void factoryKnowsHttpV1Only()
    {
        assertEquals("http-v1", CONVERTER.getProtocolId());
        assertNull(TrafficMessageConverterFactory.getStrategy("http-v2", IHttpMessage.class));
    }

    @Test
    public void bodiesSurviveATrafficFileByteForByte() throws IOException
    {
        // Three cases: a UTF-8 body with Host and a valid Date; a body whose charset is declared
        // as ISO-8859-1; and a response whose body holds control bytes and 0xff and whose Date
        // cannot be parsed.
        IHttpMessage[] sent = {
            http("POST /a HTTP/1.1\r\nHost: shop:8080\r\nDate: Sun, 06 Nov 1994 08:49:37 GMT\r\nContent-Type: text/plain\r\n",
                "gr\u00fc\u00df".getBytes(StandardCharsets.UTF_8)),
            http("POST /b HTTP/1.1\r\nContent-Type: text/plain; charset=ISO-8859-1\r\n", "caf\u00e9".getBytes(StandardCharsets.ISO_8859_1)),
            http("HTTP/1.1 200 OK\r\nDate: not a date\r\n", new byte[] {'O', 'K', 0x00, 0x01, 0x1f, (byte)0xff}),
        };
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        try (TrafficStreamWriter writer = new TrafficStreamWriter(file, "http-v1"))
        {
            for (IHttpMessage msg : sent)
                writer.write(CONVERTER.createTrafficMessage(msg));
        }

        List<Map<String, String>> metadata = new ArrayList<Map<String, String>>();
        List<IHttpMessage> read = new ArrayList<IHttpMessage>();
        try (TrafficStreamReader reader = new TrafficStreamReader(new ByteArrayInputStream(file.toByteArray())))
        {
            for (ITrafficMessage msg : reader)
            {
                metadata.add(msg.getMetadata());
                read.add(CONVERTER.createNativeMessage(msg));
            }
        }
        // All three sent messages come back from the file.
        assertEquals(3, read.size());
        for (int i = 0; i < 3; i++)
        {
            assertEquals(sent[i].getHeaders().toString(), read.get(i).getHeaders().toString());
            assertArrayEquals(sent[i].getBody(), read.get(i).getBody());
            // Each part is stored as text/plain in UTF-8 whatever the original charset, so the
            // original charset has to travel in separate metadata.
            assertEquals("text/plain; charset=UTF-8", metadata.get(i).get("Content-Type"));
        }
        // Dest-Address comes from the Host header, port included.
        assertEquals("shop:8080", metadata.get(0).get("Dest-Address"));
        // The valid Date header becomes Timestamp, in milliseconds since the epoch.
        assertEquals("784111777000", metadata.get(0).get("Timestamp"));
        // A UTF-8 body needs neither an Original-Encoding nor a Serialization-Encoding entry.
        assertNull(metadata.get(0).get("Original-Encoding"));
        assertNull(metadata.get(0).get("Serialization-Encoding"));
        // The ISO-8859-1 body records its original charset, and the byte comparison above shows it
        // comes back unchanged.
        assertEquals("ISO-8859-1", metadata.get(1).get("Original-Encoding"));
        // Bytes that are not valid text are stored as base64 so they survive byte for byte; the
        // Date that cannot be parsed gives no Timestamp.
        assertEquals("base64", metadata.get(2).get("Serialization-Encoding"));
        assertNull(metadata.get(2).get("Timestamp"));
        // getBodyString decodes with the message's declared charset, turning the single 0xe9 byte
        // into é.
        assertEquals("caf\u00e9", HttpMessageUtil.getBodyString(read.get(1)));
    }

    @Test
    public void headersSplitAtFirstColonAndAnswerQueries() throws IOException, URISyntaxException
    {
        String text = "GET /a?b=1 HTTP/1.1\r\nHost: shop:8080\r\nReferer: http://x/y\r\n"
            + "content-type: text/html; charset=\"ISO-8859-1\"\r\n";
        // Parsing stops at the blank line, so "body" is not part of the headers. Serializing gives
        // back exactly the header text, without the blank line.
        IHttpHeaders headers = HttpMessageConverterUtil.parseHeaders(text + "\r\nbody", true);
        assertEquals(text, HttpMessageConverterUtil.serializeHeaders(headers));
        // Lookup ignores case, so REFERER finds Referer; an absent header gives null.
        assertEquals("http://x/y", headers.getHeader("REFERER").get(0).getValue());
        assertNull(headers.getHeader("Cookie"));
        assertTrue(HttpMessageUtil.isRequest(headers));
        assertEquals("GET", HttpMessageUtil.getRequestMethodName(headers));
        assertEquals("HTTP/1.1", HttpMessageUtil.getHttpVersion(headers));
        // Built from the Host header and the request target, keeping the port when Host has one.
        assertEquals("http://shop:8080/a?b=1", HttpMessageUtil.getAbsoluteRequestResource(headers));
        // The charset value is returned without its quotes, even though the header name is in
        // lower case.
        assertEquals("ISO-8859-1", HttpMessageUtil.getCharSet(headers));

        // Bare LF line ends are accepted as well as CRLF.
        IHttpHeaders noPort = HttpMessageConverterUtil.parseHeaders("GET /a HTTP/1.1\nHost: shop\n", true);
        assertEquals("http://shop/a", HttpMessageUtil.getAbsoluteRequestResource(noPort));

        // A status line in place of a request line makes isRequest false, but the version is still
        // found.
        IHttpHeaders response = HttpMessageConverterUtil.parseHeaders("HTTP/1.0 404 Not Found\r\n", true);
        assertFalse(HttpMessageUtil.isRequest(response));
        assertEquals("HTTP/1.0", HttpMessageUtil.getHttpVersion(response));
    }

    @Test
    public void readHeadersStopsAfterTheBlankLine() throws IOException
    {
        InputStream in = new ByteArrayInputStream("A: b\n\nbody".getBytes(StandardCharsets.UTF_8));
        // readHeaders returns the header text including the ending blank line and leaves the
        // stream at the start of the body.
        assertEquals("A: b\n\n", HttpMessageConverterUtil.readHeaders(in));
        assertEquals("body", new String(HttpMessageConverterUtil.readStream(in), StandardCharsets.UTF_8));
    }

    @Test
    public void refusesLineWithoutColonAndStreamWithoutBlankLine()
    {
        try
        {
            // Every line after the first must contain a colon, and the error quotes the line that
            // has none.
            HttpMessageConverterUtil.parseHeaders("GET / HTTP/1.1\r\nno colon\r\n\r\n", true);
            fail();
        }
        catch (IOException e)
        {
            assertEquals("Invalid HTTP header field: no colon", e.getMessage());
        }
        try
        {
            // Parsing from a stream requires the blank line; input that ends before it is an
            // error.
            HttpMessageConverterUtil.parseHeaders(new ByteArrayInputStream("GET / HTTP/1.1\r\nA: b\r\n".getBytes()), true);
            fail();
        }
        catch (IOException e)
        {
            assertEquals("The HTTP headers do not end with a blank line.", e.getMessage());
        }
    }
}
