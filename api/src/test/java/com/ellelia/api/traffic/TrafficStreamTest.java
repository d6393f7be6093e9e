/*
 * Tests writing and reading traffic files. TrafficStreamWriter writes MIME headers naming the
 * protocol and format version, then one multipart part per message, then a closing boundary.
 * TrafficStreamReader returns the messages in order. The write and read helpers go through a real
 * file, checking the protocol, version and content type on the way back. Append mode must add
 * parts after the existing ones without a second header block. It must refuse a directory, another
 * protocol, an unsupported version or an unreadable file, and leave the file's length unchanged
 * when it does.
 */
package com.ellelia.api.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ellelia.api.traffic.http.internal.HttpMessageConverterUtil;
import com.ellelia.api.traffic.internal.MimeInputStream;
import com.ellelia.api.traffic.internal.MultiPartOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TrafficStreamTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Counts close calls on message content streams, so a test can check that the writer closed
     * each content stream it copied.
     */
    private int closedContents = 0;

    /**
     * Builds a message whose content is the string's UTF-8 bytes, with a fixed text/plain type.
     * Each getContent call returns a new stream that increments closedContents when closed.
     */
    private ITrafficMessage message(final String content)
    {
        return new ITrafficMessage()
        {
            public Map<String, String> getMetadata()
            {
                return Collections.singletonMap("Content-Type", "text/plain");
            }

            public InputStream getContent()
            {
                return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8))
                {
                    @Override
                    public void close()
                    {
                        closedContents++;
                    }
                };
            }
        };
    }

    private void write(File file, boolean append, String... contents) throws IOException
    {
        // Closing the writer writes the closing boundary, as the exact-output test shows.
        try (TrafficStreamWriter writer = new TrafficStreamWriter(file, "test", append))
        {
            for (String content : contents)
                writer.write(message(content));
        }
    }

    private static List<String> read(File file) throws IOException
    {
        List<String> contents = new ArrayList<String>();
        try (TrafficStreamReader reader = new TrafficStreamReader(new FileInputStream(file)))
        {
            // Every file written by these helpers must report protocol "test" and format version
            // "1".
            assertEquals("test", reader.getProtocolId());
            assertEquals("1", reader.getFormatVersion());
            for (ITrafficMessage msg : reader)
            {
                assertEquals("text/plain", msg.getMetadata().get("Content-Type"));
                contents.add(new String(HttpMessageConverterUtil.readStream(msg.getContent()), StandardCharsets.UTF_8));
            }
        }
        return contents;
    }

    @Test
    public void writesHeadersOnePartPerMessageAndClosingBoundary() throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The static flag is set only while the writer is built, so the boundary is chosen at
        // construction. The finally block resets it so other tests are not affected.
        MultiPartOutputStream.USE_FIXED_BOUNDARY = true;
        TrafficStreamWriter writer;
        try
        {
            writer = new TrafficStreamWriter(out, "test");
        }
        finally
        {
            MultiPartOutputStream.USE_FIXED_BOUNDARY = false;
        }
        writer.write(message("one"));
        writer.write(message("two"));
        writer.close();
        // A delimiter line is two dashes plus the boundary named in the Content-Type header; the
        // final delimiter also ends in two dashes.
        String b = "--Q29udGVudC1Cb3VuZGFyeQo";
        // Expected layout: the top-level header block and a blank line, then for each message a
        // delimiter, its headers, a blank line and its content. Every line ends in CRLF.
        assertEquals("MIME-Version: 1.0\r\nContent-Type: multipart/mixed; boundary=Q29udGVudC1Cb3VuZGFyeQo\r\n"
            + "Traffic-Format-Version: 1\r\nProtocol-Id: test\r\n\r\n" + b + "\r\n"
            + "Content-Type: text/plain\r\n\r\none\r\n" + b + "\r\n"
            + "Content-Type: text/plain\r\n\r\ntwo\r\n" + b + "--\r\n", out.toString(StandardCharsets.UTF_8));
        // One close per written message: the writer closed both content streams.
        assertEquals(2, closedContents);
        try
        {
            // Writing after close must throw IllegalStateException rather than add a part after
            // the closing boundary.
            writer.write(message("three"));
            fail();
        }
        catch (IllegalStateException expected)
        {
        }
    }

    @Test
    public void readsEveryMessageInOrder() throws IOException
    {
        File file = tmp.newFile();
        // Content holding CRLF followed by dashes, and an empty content, check that the reader
        // splits only at real boundaries and keeps an empty part.
        write(file, false, "one", "two\r\n-- not a boundary", "");
        assertEquals(List.of("one", "two\r\n-- not a boundary", ""), read(file));
        // Over empty input, MimeInputStream still yields "--" and CRLF.
        assertEquals("--\r\n", new String(HttpMessageConverterUtil.readStream(new MimeInputStream(new ByteArrayInputStream(new byte[0])))));
    }

    @Test
    public void appendsAfterTheExistingMessages() throws IOException
    {
        File file = tmp.newFile();
        // Append mode also works on an empty file, writing the header block first.
        write(file, true, "one");
        // A second writer appends two more messages; the check below shows the header block still
        // appears only once.
        write(file, true, "two", "three");
        assertEquals(List.of("one", "two", "three"), read(file));
        assertEquals(1, Collections.frequency(List.of(Files.readString(file.toPath()).split("\r\n")), "MIME-Version: 1.0"));
    }

    private void assertAppendRefused(File file, String protocolId, String message) throws IOException
    {
        // Recorded so that the check after the failure shows the refused writer left the file
        // unchanged.
        long length = file.length();
        try
        {
            new TrafficStreamWriter(file, protocolId, true);
            fail();
        }
        catch (IOException e)
        {
            assertEquals(message, e.getMessage());
        }
        assertEquals(length, file.length());
    }

    @Test
    public void appendRefusesDirectoryOtherProtocolOtherVersionAndUnreadableFile() throws IOException
    {
        // A directory is refused with its own message.
        assertAppendRefused(tmp.newFolder(), "test", "The traffic file is a directory.");

        File file = tmp.newFile();
        write(file, false, "one");
        assertAppendRefused(file, "other", "Cannot write protocol other to a traffic file of protocol test.");

        File version2 = tmp.newFile();
        // A well-formed file whose only problem is format version 2.
        Files.writeString(version2.toPath(), "MIME-Version: 1.0\r\nContent-Type: multipart/mixed; boundary=abc\r\n"
            + "Traffic-Format-Version: 2\r\nProtocol-Id: test\r\n\r\n--abc--\r\n");
        assertAppendRefused(version2, "test", "The traffic file has format version 2; only version 1 is supported.");

        File unreadable = tmp.newFile();
        Files.writeString(unreadable.toPath(), "not a traffic file");
        // Text without MIME headers cannot be read, and the error names the file's absolute path.
        assertAppendRefused(unreadable, "test", "Cannot read the traffic file " + unreadable.getAbsolutePath() + ".");
    }

    @Test
    public void readerRefusesStreamWithoutBoundary() throws IOException
    {
        try
        {
            // The Content-Type names no multipart boundary, so the constructor throws before any
            // message is read.
            new TrafficStreamReader(new ByteArrayInputStream("Content-Type: text/plain\r\n\r\nbody".getBytes()));
            fail();
        }
        catch (IOException e)
        {
            assertEquals("The traffic stream has no MIME boundary.", e.getMessage());
        }
    }
}
