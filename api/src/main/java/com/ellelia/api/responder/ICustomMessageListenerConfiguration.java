package com.ellelia.api.responder;

/**
 * Defines configuration values as they are defined in the Custom Message Listener scope in the Virtual Service
 * Configuration Wizard. The values are attributed as follows:
 * 
 * <pre>
 * &lt;virtualService&gt;
 *   &lt;responderService&gt;
 *     &lt;customMessageListenerInstance&gt;
 *       &lt;configs&gt;
 *         &lt;value name="key1"&gt;value1&lt;/value&gt;
 *       &lt;/configs&gt;
 *     &lt;/customMessageListenerInstance&gt;
 *   &lt;/responderService&gt;
 * &lt;/virtualService&gt;
 * </pre>
 */
public interface ICustomMessageListenerConfiguration
{
    /**
     * Returns the value configured under the given key in the listener's configs element; key
     * names are chosen by the listener's own configuration.
     */
    public String getValue(String key);
}
