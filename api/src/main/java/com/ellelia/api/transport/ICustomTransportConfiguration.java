/*
 * Adds to ICustomConfiguration a keep-alive query and a property lookup that also takes a
 * ScriptingContext.
 */
package com.ellelia.api.transport;

import com.ellelia.api.ICustomConfiguration;
import com.ellelia.api.ScriptingContext;

public interface ICustomTransportConfiguration extends ICustomConfiguration {
	
  boolean isConnectionKeepAlive();
  String get(String propertyName, ScriptingContext config);
}
