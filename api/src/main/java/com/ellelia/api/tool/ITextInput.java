package com.ellelia.api.tool;

/**
 * Any text content.
 */
public interface ITextInput extends IToolInput
{
    /**
     * The text content.
     */
    String getString();

    /**
     * @return character encoding as specified in MIME type or content
     */
    String getCharacterEncoding();

    /**
     * @return mime type associated with this text. Can be null.
     */
    String getMimeType();
}
