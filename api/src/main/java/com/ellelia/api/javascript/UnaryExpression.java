package com.ellelia.api.javascript;

/**
 * This interface is an extension of the JavaScript Node interface to provide a common API
 * for interrogating unary expressions.
 */
public interface UnaryExpression extends Node {
    /**
     * Single child node of the unary expression.
     */
    public Node getOperation();
}
