/*
 * Tests the default native and XML message classes. Text and bytes convert through each message's
 * declared encoding. An XML message built from a string, a DOM document or an InputSource yields
 * the same text and tree. Malformed XML given as a string is kept as text with a null DOM and
 * reported to the installed facade's warn, while the same XML from an InputSource throws. The
 * @After method restores the global facade that a test replaced.
 */
package com.ellelia.api.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellelia.api.internal.ComParasoftFacadeDecorator;
import com.ellelia.api.internal.ComParasoftFacadeManager;
import com.ellelia.api.internal.IComParasoftFacade;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MessageTest
{
    private final IComParasoftFacade previous = ComParasoftFacadeManager.getFacade();

    @After
    public void restoreFacade()
    {
        ComParasoftFacadeManager.setFacade(previous);
    }

    @Test
    public void nativeMessageUsesItsEncoding()
    {
        // 0xe9 decodes to é only under ISO-8859-1, so the resulting string proves the declared
        // encoding is used.
        DefaultNativeMessage fromBytes = new DefaultNativeMessage(new byte[] {'c', 'a', 'f', (byte)0xe9}, "ISO-8859-1", null);
        assertEquals("caf\u00e9", fromBytes.getString());
        assertEquals("ISO-8859-1", fromBytes.getCharacterEncoding());
        // UTF-16BE uses two bytes per character, so matching bytes show the text was encoded with
        // the message's own encoding.
        DefaultNativeMessage fromText = new DefaultNativeMessage("caf\u00e9", "UTF-16BE", null);
        assertArrayEquals("caf\u00e9".getBytes(StandardCharsets.UTF_16BE), fromText.getBytes());
    }

    @Test
    public void xmlMessageFromStringDocumentAndInputSource() throws Exception
    {
        String xml = "<a><b>t</b></a>";
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        IXMLMessage[] messages = {
            new DefaultXMLMessage(xml, "UTF-8", null),
            new DefaultXMLMessage(doc, "UTF-8", null),
            new DefaultXMLMessage(new InputSource(new StringReader(xml)), null),
        };
        for (IXMLMessage msg : messages)
        {
            // Checks endsWith, so any text written before the root element is allowed; the
            // message's own text serves as the failure message.
            assertTrue(msg.getString(), msg.getString().endsWith(xml));
            assertEquals("t", msg.getDOM().getDocumentElement().getTextContent());
        }
    }

    @Test
    public void malformedXmlGivesNullDomAndWarnsTheFacade() throws Exception
    {
        final List<Throwable> warnings = new ArrayList<Throwable>();
        // Collects warnings instead of passing them on, so the test can count them and check their
        // type.
        ComParasoftFacadeManager.setFacade(new ComParasoftFacadeDecorator(previous)
        {
            @Override
            public void warn(Throwable t)
            {
                warnings.add(t);
            }
        });
        DefaultXMLMessage msg = new DefaultXMLMessage("<a><b></a>", "UTF-8", null);
        assertEquals("<a><b></a>", msg.getString());
        assertNull(msg.getDOM());
        // The parse failure is reported exactly once, as a SAXException.
        assertEquals(1, warnings.size());
        assertTrue(warnings.get(0) instanceof SAXException);
        try
        {
            // Given as an InputSource, the same malformed text is not kept; the constructor throws
            // SAXException instead.
            new DefaultXMLMessage(new InputSource(new StringReader("<a><b></a>")), null);
            fail();
        }
        catch (SAXException expected)
        {
        }
    }
}
