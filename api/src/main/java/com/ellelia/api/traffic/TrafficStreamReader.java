/*
 * Reads a traffic file that starts with a block of top-level headers followed by a MIME multipart
 * body. The constructor parses those headers into a case-insensitive map, rewinds the stream,
 * takes the MIME boundary from Content-Type, and hands the stream to MIMEMessage. Iterating walks
 * the parts by index and wraps each one as an ITrafficMessage; any failure while fetching a part
 * ends the iteration. TrafficStreamWriter reads the boundary, protocol id and format version
 * through this class before it appends, and close releases the MIME message.
 */
package com.ellelia.api.traffic;

import com.ellelia.api.shaded.mimepull.Header;
import com.ellelia.api.shaded.mimepull.MIMEMessage;
import com.ellelia.api.shaded.mimepull.MIMEPart;
import com.ellelia.api.traffic.http.IHttpHeader;
import com.ellelia.api.traffic.http.internal.HttpMessageConverterUtil;
import com.ellelia.api.traffic.internal.MimeInputStream;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;

/**
 * A convenience class for reading traffic in as a collection of {@link ITrafficMessage}. Any message that is read is immediately buffered,
 * so it is important to note that in the event of an exception being thrown as the messages are iterated over, all subsequent messages 
 * will be lost.
 */
public class TrafficStreamReader implements Iterable<ITrafficMessage>,Closeable
{
    /**
     * Walks the parts by index. _currMsg caches the part at _currIdx, so hasNext followed by next
     * loads that part only once.
     */
    private class TrafficIterator implements Iterator<ITrafficMessage>
    {
        private int _currIdx = 0;
        private ITrafficMessage _currMsg = null;

        private ITrafficMessage current()
        {
            // Whatever fetching or wrapping a part throws becomes null. hasNext reads null as the
            // end, and next turns it into NoSuchElementException.
            try
            {
                // Reuses the cached part if there is one; otherwise it loads the part at the
                // current index.
                _currMsg = _currMsg != null
                    ? _currMsg
                    : new MimeTrafficPart(_mime.getPart(_currIdx));
                return _currMsg;
            }
            catch (Throwable e)
            {
                return null;
            }
        }

        /**
         * Clearing the cache makes the next current() call load the part at the new index.
         */
        private void advance()
        {
            _currIdx++;
            _currMsg = null;
        }

        @Override
        public boolean hasNext()
        {
            if (current() != null) { return true; }
            return false;
        }

        @Override
        public ITrafficMessage next()
        {
            // Loads the part through current() instead of reading the cache, so next works without
            // a prior hasNext call.
            ITrafficMessage ret = current();
            if (ret == null)
                throw new NoSuchElementException();
            advance();
            return ret;
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

    }

    private static final String NL_BOUNDARY = "boundary="; //$NON-NLS-1$

    /**
     * Case-insensitive, so a header written as content-type still answers the "Content-Type"
     * lookup; if a name repeats, the last value wins.
     */
    private Map<String, String> _metadata = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    private MIMEMessage _mime;
    private String _boundary;

    public TrafficStreamReader(InputStream stream) throws IOException
    {
        // Wrapped so that mark and reset can rewind the stream after the headers are read.
        BufferedInputStream buffStream = new BufferedInputStream(stream);
        // The reset below succeeds only if header parsing reads no more than 8192 bytes past this
        // mark; otherwise BufferedInputStream throws IOException.
        buffStream.mark(8192);
        // Headers with empty values are skipped and never reach the map.
        for (IHttpHeader header : HttpMessageConverterUtil.parseHeaders(buffStream,false))
            if(header.getValue().isEmpty())
                continue;
            else
                _metadata.put(header.getName(), header.getValue());
        // Rewinds to the start so MIMEMessage receives the whole stream, headers included, through
        // MimeInputStream.
        buffStream.reset();
        String ctype = _metadata.get("Content-Type");
        // Gives -1 when Content-Type is missing, so both cases end in the IOException on the next
        // line.
        int idx = ctype != null ? ctype.indexOf(NL_BOUNDARY) : -1;
        if (idx < 0) throw new IOException(com.ellelia.api.traffic.internal.Messages.getString("no.mime.boundary"));
        // Takes everything after "boundary=". For example, "multipart/mixed; boundary=abc" gives
        // the boundary "abc".
        _boundary = ctype.substring(idx + NL_BOUNDARY.length());
        _mime = new MIMEMessage(new MimeInputStream(buffStream), _boundary);
    }

    /**
     * @return The MIME boundary of this traffic file.
     */
    String getBoundary()
    {
        return _boundary;
    }

    /**
     * @return The format version of this traffic file.
     */
    public String getFormatVersion()
    {
        return _metadata.get("Traffic-Format-Version");
    }

    /**
     * @return The protocol id for this traffic file.
     */
    public String getProtocolId()
    {
        return _metadata.get("Protocol-Id");
    }

    @Override
    public Iterator<ITrafficMessage> iterator()
    {
        return new TrafficIterator();
    }

    @Override
    public void close() throws IOException
    {
        // The finally block sets _mime to null even if closing fails, so a second close does
        // nothing. Iterating after close fails inside current(), and hasNext then returns false.
        try
        {
            if (_mime != null)
            {
                _mime.close();
            }
        }
        finally
        {
            _mime = null;
        }
    }

    private static class MimeTrafficPart implements ITrafficMessage
    {
        private Map<String, String> _metadata;
        private MIMEPart _part;

        public MimeTrafficPart(MIMEPart part)
        {
            _part = part;
            // Headers are copied once, when the part is wrapped, so getMetadata returns the same
            // map each time.
            _metadata = loadMetadata();
        }
        
        @Override
        public Map<String, String> getMetadata()
        {
            return _metadata;
        }
        
        private Map<String, String> loadMetadata()
        {
            List<? extends Header> headers = _part.getAllHeaders();
            // Keeps header order. A repeated header name keeps its first position but takes the
            // last value.
            Map<String,String> map = new LinkedHashMap<String,String>();
            for(Header header : headers)
                map.put(header.getName(), header.getValue());
            return map;
        }

        @Override
        public InputStream getContent() throws IOException
        {
            // Each call returns the stream from _part.read(); per ITrafficMessage, the caller must
            // close it.
            return _part.read();
        }
    }
}
