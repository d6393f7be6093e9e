package com.ellelia.api.html;

/**
 * Represents a HTML DOM attribute, which has a name and a value.
 */
public interface Attribute extends Node {

	/**
	 * Returns the name this attribute was set under.
	 */
	String getName();
	String getValue();
	
}
