/*
 * Wraps another ICustomTransportConfiguration and passes every call straight to it, so all reads,
 * writes and removals act on the wrapped object's state. That object is either passed in or, with
 * the no-argument constructor, created by the facade that ComParasoftFacadeManager returns.
 */
package com.ellelia.api.transport;

import com.ellelia.api.ScriptingContext;
import com.ellelia.api.internal.ComParasoftFacadeManager;

public class CustomTransportConfiguration implements ICustomTransportConfiguration {

	public CustomTransportConfiguration(final ICustomTransportConfiguration config) {
		super();
		_config = config;
	}

	public CustomTransportConfiguration() {
		super();
		_config = ComParasoftFacadeManager.getFacade().newCustomTransportConfigurationImpl();
	}

	/**
	 * Set once by a constructor and never replaced; every override below delegates to it.
	 */
	private final ICustomTransportConfiguration _config;

	@Override
	public String getString(final String name) {
		return _config.getString(name);
	}

	@Override
	public void setString(final String name, final String value) {
		_config.setString(name, value);
	}

	@Override
	public void remove(final String name) {
		_config.remove(name);
	}

	@Override
	public boolean isConnectionKeepAlive() {
		return _config.isConnectionKeepAlive();
	}

	@Override
	public String get(final String propertyName, final ScriptingContext config) {
		return _config.get(propertyName, config);
	}

}
