/*
 * Holds a string with the character encoding and MIME type it was given. getString and toString
 * both return the same stored string, and the encoding is only reported here, not applied to the
 * text.
 */
package com.ellelia.api.tool;

/**
 * Default ITextInput implementation.
 */
public class DefaultTextInput implements ITextInput
{
    private final String _data;
    private final String _characterEncoding;
    private final String _mimeType;

    public DefaultTextInput(String data, String characterEncoding, String mimeType)
    {
        _data = data;
        _characterEncoding = characterEncoding;
        _mimeType = mimeType;
    }

    @Override
    public String getString()
    {
        return _data;
    }

    @Override
    public String toString()
    {
        return _data;
    }

    @Override
    public String getCharacterEncoding()
    {
        return _characterEncoding;
    }

    @Override
    public String getMimeType()
    {
        return _mimeType;
    }
}
