package com.ellelia.api.tool;

import com.ellelia.api.ScriptingContext;

import java.io.InputStream;
import java.io.Reader;

/**
 * Any binary data content.
 */
public interface IDataInput extends IToolInput
{
    /**
    * Returns the InputStream to the data based on the supplied context.
    * 
    * @return The InputStream associated to the data for the given context
    * 
    * @param context the context use in building this InputStream
    */
    InputStream getInputStream(ScriptingContext context);

    /**
     * Returns the Reader based on the supplied context.
     * 
     * @param context The context to use for building this Reader
     * 
     * @return The Reader built for this input with this context.
     */
    Reader getReader(ScriptingContext context);

    /**
     * Get the MIME type of this data if it was read from a traffic document.
     * @return The mime type associated to this data. Can be null for synthesized input
     */
    String getMimeType();

    /**
     * @return an application specific identifier for this data. Optional.
     */
    String getIdentifier();
}
