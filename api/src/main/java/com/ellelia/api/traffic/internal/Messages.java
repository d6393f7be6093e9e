package com.ellelia.api.traffic.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides access to the localized message bundle.
 * 
 * @see ResourceBundle
 */
public class Messages
{
  private static final String BUNDLE_NAME = "com.ellelia.api.traffic.internal.messages"; //$NON-NLS-1$

  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  private Messages()
  {
  }

  /**
   * Fetch message from bundle
   * @param key
   * @return String value of message
   */
  public static String getString(String key)
  {
    try
    {
      // A missing key never throws to the caller; the key is returned wrapped in '!' so the gap
      // shows up in output.
      return RESOURCE_BUNDLE.getString(key);
    }
    catch (MissingResourceException e)
    {
      return '!' + key + '!';
    }
  }
}
