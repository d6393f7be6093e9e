package com.ellelia.api;

import java.util.Iterator;

/**
 * A scope of named values, nested in a parent context.
 */
public interface Context {

	/**
	 * Returns the context this one is nested in, or null for the outermost one.
	 */
	public Context getParentContext();

	/**
	 * Removes every value of this context.
	 */
	public void clear();

	/**
	 * Returns the value stored under the given key.
	 */
	public Object get(String key);

	/**
	 * Returns the value stored under the given key, from the project's values if {@code fromProject}.
	 */
	public Object get(String key, boolean fromProject);

	/**
	 * Stores a value under the given key and returns the one it replaces.
	 */
	public Object put(String key, Object value);

	/**
	 * Stores a value under the given key, in the project's values if {@code inProject}, and returns
	 * the one it replaces.
	 */
	public Object put(String key, Object value, boolean inProject);

	/**
	 * Returns the keys of this context.
	 */
	public Iterator<String> getKeys();
}
