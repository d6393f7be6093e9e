/*
 * Gives each CSS node the line it came from in its source.
 */
package com.ellelia.api.css;

public interface Node {
	int getLine();

}
