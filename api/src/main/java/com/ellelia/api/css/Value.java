package com.ellelia.api.css;

/**
 * Class representing a CSS {@code value}.
 */
public interface Value extends Node {
	/**
	 * Returns the value's text as this node holds it.
	 */
	String getText();
}
