/*
 * Tests the default tool inputs. A data input's stream, reader and toString all use its declared
 * encoding. A traffic input converts request and response bodies between text and bytes. A DOM
 * input gets its text from the installed facade's serialize. The @After method puts back the
 * global facade replaced by the DOM test.
 */
package com.ellelia.api.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ellelia.api.internal.ComParasoftFacadeDecorator;
import com.ellelia.api.internal.ComParasoftFacadeManager;
import com.ellelia.api.internal.IComParasoftFacade;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Document;

public class ToolInputTest
{
    private final IComParasoftFacade previous = ComParasoftFacadeManager.getFacade();

    @After
    public void restoreFacade()
    {
        ComParasoftFacadeManager.setFacade(previous);
    }

    @Test
    public void dataInputReadsInItsEncoding() throws IOException
    {
        // ISO-8859-1 encodes é as one byte, so these four bytes decode to "café" only in that
        // charset.
        byte[] data = "caf\u00e9".getBytes(StandardCharsets.ISO_8859_1);
        DefaultDataInput input = new DefaultDataInput(data, "ISO-8859-1", "text/plain", "id");
        assertArrayEquals(data, input.getInputStream(null).readAllBytes());
        // Read twice to show that each getInputStream call returns the full data again.
        assertArrayEquals(data, input.getInputStream(null).readAllBytes());
        assertEquals("caf\u00e9", new BufferedReader(input.getReader(null)).readLine());
        assertEquals("caf\u00e9", input.toString());
        assertEquals("plain", new DefaultTextInput("plain", "UTF-8", "text/plain").toString());
    }

    @Test
    public void trafficInputBodiesAsTextAndBytes()
    {
        DefaultTrafficInput input = new DefaultTrafficInput();
        assertNull(input.getRequestBody());
        // With no bodies set, the request body is null but toString gives an empty string.
        assertEquals("", input.toString());
        input.setRequestBody("caf\u00e9", "UTF-16BE");
        input.setResponseBody(new byte[] {'o', 'k', (byte)0xe9}, "ISO-8859-1");
        // The request body given as text is stored as UTF-16BE bytes and read back as the same
        // text.
        assertArrayEquals("caf\u00e9".getBytes(StandardCharsets.UTF_16BE), input.getRequestBodyBytes());
        assertEquals("caf\u00e9", input.getRequestBody());
        assertEquals("ok\u00e9", input.getResponseBody());
        // toString reports the response body, not the request body.
        assertEquals("ok\u00e9", input.toString());
    }

    @Test
    public void domInputIsSerializedByTheFacade() throws Exception
    {
        final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        ComParasoftFacadeManager.setFacade(new ComParasoftFacadeDecorator(previous)
        {
            @Override
            public String serialize(Document d)
            {
                // Returns the marker only for the test's own document, so a match proves
                // DefaultDomInput passed its own document to the facade.
                return d == doc ? "serialized" : null;
            }
        });
        DefaultDomInput input = new DefaultDomInput(doc);
        assertEquals("serialized", input.toString());
        // The mime type is text/xml even though the constructor was given none.
        assertEquals("text/xml", input.getMimeType());
    }
}
