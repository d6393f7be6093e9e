package com.ellelia.api.javascript;

import java.util.List;

/**
 * This interface is an extension of the JavaScript Node interface to provide a common API
 * for interrogating new expressions.
 */
public interface NewExpression extends Node {
    
    public Node getNode();
    /**
     * Raw List, unlike FunctionCall; callers cast elements themselves.
     */
    public List getArguments();
}
