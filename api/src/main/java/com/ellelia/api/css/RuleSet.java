package com.ellelia.api.css;

import java.util.List;

/**
 * Class representing a CSS {@code rule set}.
 */
public interface RuleSet extends Node {
	
	/**
	 * Raw list of this rule set's declarations.
	 */
	List getDeclarations();
	
	
	List getSelectors();

	
}
