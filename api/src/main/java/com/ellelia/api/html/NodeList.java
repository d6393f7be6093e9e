package com.ellelia.api.html;

/**
 * Represents a list of nodes.
 */
public interface NodeList {

	/**
	 * Returns the node at the given index in this list.
	 */
	Node item(int index);
	
	int getLength();
	
}
