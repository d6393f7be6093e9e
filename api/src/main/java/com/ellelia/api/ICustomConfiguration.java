package com.ellelia.api;

/**
 * Named string settings of an extension.
 */
public interface ICustomConfiguration {

	/**
	 * Returns the setting of the given name.
	 */
	public String getString(String name);

	/**
	 * Sets the setting of the given name.
	 */
	public void setString(String name, String value);

	/**
	 * Removes the setting of the given name.
	 */
	public void remove(String name);
}
