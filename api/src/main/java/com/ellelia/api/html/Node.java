package com.ellelia.api.html;

/**
 * Represent a node of a HTML DOM.
 */
public interface Node {

	/**
	 * Returns the node that contains this one in the DOM.
	 */
	Node getParentNode();

	/**
	 * Line of this node in the document.
	 */
	int getLine();

}
