/*
 * Wraps a DOM Document and its MIME type as an IDomInput. The one-argument constructor labels the
 * document text/xml, and toString serializes the whole document through the facade on every call.
 */
package com.ellelia.api.tool;

import com.ellelia.api.internal.ComParasoftFacadeManager;

import org.w3c.dom.Document;

/**
 * Default IDomInput implementation.
 */
public class DefaultDomInput implements IDomInput
{
    private static final String NL_TEXT_XML = "text/xml"; // NLS-1$

    private final Document _document;
    private final String _mimeType;

    public DefaultDomInput(Document document)
    {
        // The default type is text/xml when the caller gives none.
        this(document, NL_TEXT_XML);
    }

    public DefaultDomInput(Document document, String mimeType)
    {
        _document = document;
        _mimeType = mimeType;
    }

    @Override
    public Document getDOM()
    {
        return _document;
    }

    @Override
    public String getMimeType()
    {
        return _mimeType;
    }

    @Override
    public String toString()
    {
        return ComParasoftFacadeManager.getFacade().serialize(_document);
    }
}
