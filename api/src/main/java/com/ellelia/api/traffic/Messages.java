package com.ellelia.api.traffic;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides access to the localized message bundle of this package.
 * 
 * @see ResourceBundle
 */
public class Messages
{
    private static final String BUNDLE_NAME = "com.ellelia.api.traffic.messages"; //$NON-NLS-1$

    /**
     * The bundle is loaded when the class initializes; if it is missing, that initialization fails
     * and no message can be fetched.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages()
    {
    }

    /**
     * Fetch message from bundle, with the arguments put in its {@link MessageFormat} places
     * @param key
     * @param args
     * @return String value of message
     */
    public static String get(String key, Object... args)
    {
        try
        {
            // MessageFormat treats a single quote as an escape, so a literal apostrophe in a
            // bundle entry must be doubled.
            return MessageFormat.format(RESOURCE_BUNDLE.getString(key), args);
        }
        catch (MissingResourceException e)
        {
            // A missing key shows as the key in exclamation marks, e.g. "!file.is.dir!", instead
            // of failing.
            return '!' + key + '!';
        }
    }
}
