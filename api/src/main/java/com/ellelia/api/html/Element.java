package com.ellelia.api.html;

import java.util.List;

/**
 * Represents a HTML DOM element.
 */
public interface Element extends Node {

	/**
	 * Returns the name of this element, such as "script". 
	 */
	String getName();

	/**
	 * Returns the attributes of this element. 
	 */
	List<Attribute> getAttributes();

	/**
	 * Returns the element which follows lexically after this element or null if no such element exists.
	 * Note that the lexically next element might not neccessarily follow the document order, such as when
	 * the element is within a template element. 
	 */
	Element getNextElement();

	/**
	 * Remove an attribute by name. 
	 */
	void removeAttribute(String name);

	/**
	 * Set an attribute by name without a value. 
	 */
	void setAttribute(String name);

	/**
	 * Set an attribute by name with a value. 
	 */
	void setAttribute(String name, String value);

	/**
	 * Get an attribute by name 
	 */
	String getAttribute(String name);

	/**
	 * Check to see if this node has child nodes
	 */
	boolean hasChildNodes();
	
	/**
	 * Returns a NodeList of nodes with the given tag name.
	 */
	NodeList getElementsByTagName(String tagName);

}
