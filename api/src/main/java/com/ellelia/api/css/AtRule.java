package com.ellelia.api.css;

/**
 * Class representing a CSS {@code @} rule.
 */
public interface AtRule extends Node {
	/**
	 * Returns the rule's name as this node reports it.
	 */
	String getName();
}
