package com.ellelia.api.javascript;

/**
 * This interface is an extension of the JavaScript Node interface to provide a common API
 * for interrogating conditional statements.
 */
public interface ConditionalStatement extends Node {
    /**
     * Tested expression and the body it guards, both as Node.
     */
    public Node getCondition();
    public Node getStatementBody();
}
