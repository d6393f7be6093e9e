package com.ellelia.api.traffic;

import com.ellelia.api.traffic.internal.MultiPartOutputStream;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Generates a single traffic file.
 *
 * Each message content stream that is written will be consumed in full when it is written. In addition, reading any
 * traffic produced by this writer while it is still being flushed may result in an inconsistent state. It is
 * recommended to {@link TrafficStreamWriter#flush()} or {@link TrafficStreamWriter#close()} after each trip is written.
 */
public class TrafficStreamWriter implements Closeable,Flushable
{
    private static final int TRAFFIC_FORMAT_VERSION_INT = 1;
    /**
     * The beginning of the content-type header for the overall mime type.
     */
    private static final String NL_MULTIPART_BOUNDARY = "multipart/mixed; boundary="; //$NON-NLS-1$
    /**
     * The maximum amount of bytes to read at a time.
     */
    private static final int MAX_LENGTH = 1024;

    private MultiPartOutputStream mpos;
    private String protocolId;

    /**
     * Constructs a TrafficStreamWriter that can write to a specified OutputStream outStream and set the protocolId to
     * the specified parameter.
     *
     * @param outStream  the specified OutputStream
     * @param protocolId the protocolId that will be used in the header of this file
     *
     * @throws IOException something happened while writing headers
     */
    public TrafficStreamWriter(OutputStream outStream, String protocolId) throws IOException
    {
        initNewFile(outStream, protocolId);
    }

    /**
     * Constructs a TrafficStreamWriter that can write to a specified file, and set the protocolID up to the specified parameter.
     * If <code>append</code> is specified and the file is not empty, TrafficStreamWriter
     * will check the protocol id and format version of the existing file and append to it.
     * If <code>append</code> is not specified, or if the file is empty, a new file is created set to specified
     * protocolID.
     *
     * @param file       the file to be written to
     * @param protocolId The protocolID
     * @param append     <code>true</code> if data should be appended, <code>false</code> otherwise
     *
     * @throws IOException on I/O errors or invalid model within existing file
     */
    public TrafficStreamWriter(File file, String protocolId, boolean append) throws IOException
    {
        // Rejected before anything is opened, so a directory is never truncated.
        if (file.isDirectory()) throw new IOException(Messages.get("file.is.dir"));
        // With no append, or an empty file, the file is truncated and written from scratch with
        // new headers.
        if (!append || file.length() == 0)
        {
            initNewFile(new FileOutputStream(file),protocolId);
            return;
        }

        String boundary = null;
        IOException exception = null;
        // Reads only the file headers to learn its boundary, protocol id and format version; the
        // reader is closed before the file is changed.
        try (FileInputStream in = new FileInputStream(file); TrafficStreamReader reader = new TrafficStreamReader(in))
        {
            boundary = reader.getBoundary();
            String savedId = reader.getProtocolId();
            String savedVer = reader.getFormatVersion();

            // A file whose headers lack the id or version is reported as an invalid file below.
            if (savedId == null || savedVer == null) throw new IOException();
            if (!savedId.equals(protocolId))
                exception = new IOException(Messages.get("protocol.missmatch", protocolId, savedId));
            else if (!savedVer.equals(String.valueOf(TRAFFIC_FORMAT_VERSION_INT)))
                exception = new IOException(Messages.get("version.missmatch", savedVer,TRAFFIC_FORMAT_VERSION_INT));
        }
        // something went wrong reading existing traffic file metadata.
        catch (IOException e)
        {
            // Any read failure is reported as an invalid file and the original cause is dropped.
            throw new IOException(Messages.get("invalid.file",file.getAbsolutePath()));
        }
        // Thrown outside the try so these messages are not replaced by the invalid file message.
        if (exception != null) throw exception;
        // seek to the end, and do not write to the end of the file.
        removeLastBoundary(file, boundary.length());

        // Opened in append mode after the closing boundary has been cut, so new parts follow the
        // last one.
        mpos = new MultiPartOutputStream(new FileOutputStream(file, true),boundary);
        this.protocolId = protocolId;
    }

    private void initNewFile(OutputStream stream,String protocolId) throws IOException
    {
        // A new file gets a boundary from the output stream, which is then written in the headers.
        mpos = new MultiPartOutputStream(stream);
        this.protocolId = protocolId;
        writeHeaders();
    }

    /**
     * Searches back from the closing boundary for the line break before it, then keeps the line
     * break and the boundary length plus two bytes, writes CRLF and drops the rest. With a
     * boundary of length 10, the search starts 12 bytes before the end of the file.
     */
    private static void removeLastBoundary(File file,int boundarySize) throws IOException
    {
        // the logic inside of this code block will be used to remove the last mime
        // boundary in the file so more data can be appended onto the end of the file.
        // the idea here is to write CRLF over top of the last boundary in the file.
        try (RandomAccessFile rfile = new RandomAccessFile(file,"rw")) // NLS-1$
        {
            rfile.seek(rfile.length() - 2L - boundarySize);
            long pos = rfile.getFilePointer();
            while (rfile.readByte() != '\n') rfile.seek(--pos);
            rfile.seek(rfile.getFilePointer() + 2L + boundarySize);
            rfile.write(MultiPartOutputStream.CRLF);
            rfile.setLength(rfile.getFilePointer());
        }
    }

    /**
     * Writes the ITrafficMessage as stored in the traffic file structure.
     * 
     * @param message the message
     * 
     * @throws IOException If the message could not be written.
     */
    public void write(ITrafficMessage message) throws IOException
    {
        // Writing after close fails at once instead of writing to a closed stream.
        if (mpos == null) throw new IllegalStateException("Stream is closed");
        mpos.writeHeaders(message.getMetadata());
        try (InputStream content = message.getContent())
        {
            write(content);
        }
        // Each message ends with a boundary, so the file stays complete after every write.
        mpos.writeBoundary();
    }

    @Override
    public void flush() throws IOException
    {
        if (mpos != null) mpos.flush();
    }

    @Override
    public void close() throws IOException
    {
        try
        {
            if (mpos != null)
                mpos.close();
        }
        finally
        {
            // Set to null even if close fails, so later writes fail and another close does
            // nothing.
            mpos = null;
        }
    }

    private void writeHeaders() throws IOException
    {
        String[] headers = new String[]
                           {
                               "MIME-Version: 1.0",
                               "Content-Type: " + NL_MULTIPART_BOUNDARY + mpos.getBoundary(), //$NON-NLS-1$
                               "Traffic-Format-Version: " + TRAFFIC_FORMAT_VERSION_INT,
                               "Protocol-Id: " + protocolId
                           };
        mpos.writeHeaders(headers);
        // The boundary after the file headers opens the first message part.
        mpos.writeBoundary();
    }

    /**
     * Writes to the private OutputStream from the specified InputStream. the end result is that once this method is
     * invoked, the specified InputStream is read in its entirety and written directly into the OutputStream specified
     * in the class constructor. It is important to note that once this method is invoked, the specified InputStream is
     * consumed entirely, which means if the InputStream implements the reset method that functionality will not help
     * here.
     *
     * @param is the specified InputStream to be read from
     *
     * @throws IOException
     */
    private void write(InputStream is) throws IOException
    {
        byte[] buf = new byte[MAX_LENGTH];
        // The stream is read until it ends and is closed by the caller; only the bytes actually
        // read each time are written.
        for (int len = 0; (len = is.read(buf, 0,MAX_LENGTH)) != -1;) mpos.writeBody(buf, len);
    }
}
