package com.ellelia.api.tool;

import org.w3c.dom.Document;

/**
 * Any XML content. XML namespaces handling is as per w3c DOM.
 */
public interface IDomInput extends IToolInput
{
    /**
     * Namespace handling follows the w3c DOM.
     */
    Document getDOM();

    /**
     * @return mime type associated with this XML.
     */
    String getMimeType();
}
