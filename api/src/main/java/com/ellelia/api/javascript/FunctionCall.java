package com.ellelia.api.javascript;

import java.util.List;

/**
 * This interface is an extension of the JavaScript Node interface to provide a common API
 * for interrogating function calls.
 */
public interface FunctionCall extends Node {
	
    /**
     * The wildcard type lets callers read Nodes from the list but not add them.
     */
    public List<? extends Node> getArguments();
}
