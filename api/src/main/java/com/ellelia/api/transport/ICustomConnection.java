package com.ellelia.api.transport;

import com.ellelia.api.ScriptingContext;

/**
 * Connection made by a custom transport; connect and close may throw any Throwable.
 */
public interface ICustomConnection {
	/**
	 *
	 * @param ctx CustomTransportConfiguration
	 * @param c ScriptingContext
	 * @throws Throwable
	 *
	 */
	public void connect(CustomTransportConfiguration ctx, ScriptingContext c) throws Throwable;

	/**
	 *
	 * @param ctx ScriptingContext
	 */
	public void close(final ScriptingContext ctx) throws Throwable;
}
