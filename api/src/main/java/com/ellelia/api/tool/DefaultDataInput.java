/*
 * Wraps a byte array, with its character encoding, MIME type and identifier, as an IDataInput.
 * Every view of the data reads that same array: each stream starts at its first byte, and both the
 * reader and toString decode it with the stored encoding through the facade.
 */
package com.ellelia.api.tool;

import com.ellelia.api.ScriptingContext;
import com.ellelia.api.internal.ComParasoftFacadeManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;

/**
 * Default IDataInput implementation.
 */
public class DefaultDataInput implements IDataInput
{
    private final byte[] _data;
    private final String _characterEncoding;
    private final String _mimeType;
    private final String _identifier;

    public DefaultDataInput(byte[] data, String characterEncoding, String mimeType, String identifier)
    {
        _data = data;
        _characterEncoding = characterEncoding;
        _mimeType = mimeType;
        _identifier = identifier;
    }

    @Override
    public InputStream getInputStream(ScriptingContext context)
    {
        // A new stream is made on each call, so separate callers read independently and each
        // starts at offset zero; the array itself is shared, not copied.
        return new ByteArrayInputStream(_data);
    }

    @Override
    public Reader getReader(ScriptingContext context)
    {
        // Decodes a fresh stream with the stored encoding, so the reader always starts at the
        // beginning of the data.
        return ComParasoftFacadeManager.getFacade().createReader(getInputStream(context), _characterEncoding);
    }

    @Override
    public String toString()
    {
        return ComParasoftFacadeManager.getFacade().getEncodedString(_data, _characterEncoding);
    }

    @Override
    public String getMimeType()
    {
        return _mimeType;
    }

    @Override
    public String getIdentifier()
    {
        return _identifier;
    }
}
