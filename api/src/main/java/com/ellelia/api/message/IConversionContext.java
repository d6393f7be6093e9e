package com.ellelia.api.message;

import com.ellelia.api.ScriptingContext;

/**
 * The scripting context that is passed to implementation of the
 * {@link ICustomXMLConverter} interface.
 * 
 * @see ICustomXMLConverter
 * @see ScriptingContext
 */
public interface IConversionContext extends ScriptingContext {

    /**
     * Returns the active configuration.
     * 
     * @return the active configuration.
     */
    public ICustomXMLConverterConfiguration getConfiguration();
}
