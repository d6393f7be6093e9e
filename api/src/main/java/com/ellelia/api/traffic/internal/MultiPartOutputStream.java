package com.ellelia.api.traffic.internal;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;

/**
 * Creates a stream of bytes representing a MIME message.
 *
 */
public class MultiPartOutputStream implements Closeable, Flushable
{
  /**
   * Indicates which segment of the mime part is in process.
   *
   */
  enum PartState
  {
    /** Indicates that no portion has been written */
    NONE,
    /** Indicates that some of the headers have been written */
    HEADER,
    /** Indicates that the body has been written */
    BODY,
    /** Indicates that a boundary has been written */
    BOUNDARY
  }

  /** Indicated a static boundary should be used instead of randomly generated boundaries. */
  public static boolean USE_FIXED_BOUNDARY = false;
  private static final String NL_FIXED_BOUNDARY = "Q29udGVudC1Cb3VuZGFyeQo";
  private static final char[] NL_MULTIPART_CHARS =
    "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

  /** Literal representation of a CRLF combination */
  public static final byte[] CRLF = {0x0d, 0x0a};

  /** Literal representation of a DASHDASH combination that starts a boundary and ends the mime
   * stream */
  public static final byte[] DASHDASH = {'-', '-'};

  private final OutputStream out;
  private final String _boundary;
  private final byte[] _boundaryBytes;

  private PartState _state = PartState.NONE;

  /**
   * Create a streamer for a MimeMessage using a newly generated boudary.
   * 
   * @param out {@link OutputStream}
   * @throws IOException {@link IOException}
   */
  public MultiPartOutputStream(OutputStream out) throws IOException
  {
    this(out, null);
  }

  /**
   * Create a streamer for a MimeMessage using the given boundary.
   * 
   * @param out {@link OutputStream}
   * @param boundary Mime Message boundary
   * @throws IOException {@link IOException}
   */
  public MultiPartOutputStream(OutputStream out, String boundary) throws IOException
  {
    this.out = out;

    // Null and empty both fall back to a generated boundary, since an empty one would give a bare
    // "--" delimiter.
    _boundary = (boundary == null || boundary.isEmpty() ? MultiPartOutputStream.generateBoundary()
      : boundary);
    // Encoded once up front; the boundary is written as ASCII every time it appears.
    _boundaryBytes = _boundary.getBytes(StandardCharsets.US_ASCII);
  }

  /* ------------------------------------------------------------ */
  /**
   * @see java.io.OutputStream#flush()
   */
  public void flush() throws IOException
  {
    out.flush();
  }

  /* ------------------------------------------------------------ */
  /**
   * @see java.io.OutputStream#close()
   * @exception IOException IOException
   */
  public void close() throws IOException
  {
    try
    {
      // makes sure that the message starts and ends correctly
      if (_state == PartState.NONE)
        return;
      // Without a trailing boundary the last part is closed here, so the stream always ends with a
      // delimiter and "--".
      if (_state != PartState.BOUNDARY)
      {
        out.write(CRLF);
        out.write(DASHDASH);
        out.write(_boundaryBytes);
      }
      // always write the final closure
      out.write(DASHDASH);
      out.write(CRLF);
    }
    finally
    {
      // The wrapped stream is closed even when writing the closing delimiter fails.
      out.close();
    }
  }

  public String getBoundary()
  {
    return _boundary;
  }

  public OutputStream getOut()
  {
    return out;
  }

  /**
   * This makes sure that the right spacing and boundaries exist before the header is resumed.
   * @throws IOException {@link IOException}
   */
  private void preHeader() throws IOException
  {
    // After an explicit boundary only its line ending is missing; after a body a full delimiter
    // line must come before new headers.
    if (_state == PartState.BOUNDARY)
    {
      out.write(CRLF);
    }
    else if (_state == PartState.BODY)
    {
      out.write(CRLF);
      out.write(DASHDASH);
      out.write(_boundaryBytes);
      out.write(CRLF);
    }
    // Calling again while in HEADER writes nothing, so several header calls in a row stay in one
    // header block.
    _state = PartState.HEADER;
  }

  /**
   * Write headers into message. Multiples can be written with this method but care must be taken to
   * write them all without writing the actual body or a boundary in between writes.
   * 
   * @param headers String array of mime headers follows format '<header name>':'<header value>'
   * @throws IOException {@link IOException}
   */
  public void writeHeaders(String[] headers) throws IOException
  {
    // Write the separator needed before the headers.
    preHeader();
    for (String header : headers)
    {
      // Headers are written byte for byte as ISO-8859-1, one per line, with no check of their
      // format.
      out.write(header.getBytes(StandardCharsets.ISO_8859_1));
      out.write(CRLF);
    }
  }

  /**
   * Write headers into message. Multiples can be written with this method but care must be taken to
   * write them all without writing the actual body or a boundary in between writes.
   * 
   * @param headers Map of key value pairs
   * @throws IOException {@link IOException}
   */
  public void writeHeaders(Map<String, String> headers) throws IOException
  {
    // Write the separator needed before the headers.
    preHeader();
    for (Map.Entry<String, String> entry : headers.entrySet())
    {
      out.write(entry.getKey().getBytes(StandardCharsets.ISO_8859_1));
      out.write(ITrafficConstants.COL_SPACE.getBytes(StandardCharsets.ISO_8859_1));
      out.write(entry.getValue().getBytes(StandardCharsets.ISO_8859_1));
      out.write(CRLF);
    }
  }

  /**
   * Used to write out a boundary. This allows for explicit creation of the header boundaries if
   * desired.
   * 
   * @throws IOException {@link IOException}
   */
  public void writeBoundary() throws IOException
  {
    // This is called to Write a Boundary, or an extra boundary between
    // the body and header.
    // It always generates a preceeding CRLF
    out.write(CRLF);
    out.write(DASHDASH);
    out.write(_boundaryBytes);
    // No CRLF is written here; the next header or body call ends the boundary line.
    _state = PartState.BOUNDARY;
  }

  /**
   * Write bytes into the body of the message. Confirms that the headers and boundary have been
   * correctly generated and added.
   * 
   * @param b Byte array to write out
   * @param len Number of bytes to write starting from index 0
   * @throws IOException {@link IOException}
   */
  public void writeBody(byte[] b, int len) throws IOException
  {
    // Write the separator needed before the body.
    preBody();
    // Write the bytes.
    out.write(b, 0, len);
  }

  /**
   * Write bytes into the body of the message. Confirms that the headers and boundary have been
   * correctly generated and added.
   * 
   * @see #writeBody(byte[], int)
   * @param b byte array to write from index 0 to index length.
   * @throws IOException {@link IOException}
   */
  public void writeBody(byte[] b) throws IOException
  {
    writeBody(b, b.length);
  }

  /**
   * This makes sure that the right spacing and boundaries exist before the body is written.
   * @throws IOException {@link IOException}
   */
  private void preBody() throws IOException
  {
    // After headers a single CRLF makes the blank line; after a bare boundary both the line end
    // and the blank line are needed.
    if (_state == PartState.HEADER)
    {
      out.write(CRLF);
    }
    else if (_state == PartState.BOUNDARY)
    {
      out.write(CRLF);
      out.write(CRLF);
    }
    // In BODY a later call writes nothing more, so a body can be written in several chunks.
    _state = PartState.BODY;
  }

  /**
   * Generate a boundary, used internal, although there is no reason it can't be used by something
   * else.
   * 
   * @return a random string to be used as a MIME boundary
   */
  private static String generateBoundary()
  {
    // The fixed boundary lets output be reproduced; this is a global static, so it affects every
    // instance.
    if (USE_FIXED_BOUNDARY)
    {
      return NL_FIXED_BOUNDARY;
    }

    StringBuilder buffer = new StringBuilder();
    Random rand = new Random();
    // nextInt(11) gives 0 to 10, so the length runs from 30 to 40 characters.
    int count = rand.nextInt(11) + 30; // a random size from 30 to 40
    for (int i = 0; i < count; i++)
    {
      buffer.append(NL_MULTIPART_CHARS[rand.nextInt(NL_MULTIPART_CHARS.length)]);
    }

    return buffer.toString();
  }
}
