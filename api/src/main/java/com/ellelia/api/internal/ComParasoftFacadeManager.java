package com.ellelia.api.internal;

/**
 * Singleton facade instance (allows implementation swapping)
 */
public class ComParasoftFacadeManager {

	/**
	 * Starts with the no-op default; setFacade replaces it for every caller process-wide.
	 */
	private static IComParasoftFacade _facade = new DefaultComParasoftFacade();

	private ComParasoftFacadeManager() {
		// no instances
	}

	public static IComParasoftFacade getFacade() {
		return _facade;

	}

	/**
	 * Replaces the facade instance, e.g. with a mock implementation
	 */
	public static void setFacade(IComParasoftFacade facade) {
		// The field is neither volatile nor synchronized, so other threads may not see a
		// replacement at once, and a null is stored as given.
		_facade = facade;

	}

}
