/*
 * Looks up localized text in a resource bundle loaded once at class initialization. A missing key
 * does not throw; it returns the key wrapped in exclamation marks, e.g. "!invalid.header.field!".
 */
package com.ellelia.api.traffic.http.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
    private static final String BUNDLE_NAME = "com.ellelia.api.traffic.http.internal.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages()
    {
    }

    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            return '!' + key + '!';
        }
    }
}
