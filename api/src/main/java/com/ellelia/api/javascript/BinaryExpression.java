package com.ellelia.api.javascript;

/**
 * This interface is an extension of the JavaScript Node interface to provide a common API
 * for interrogating binary expressions.
 */
public interface BinaryExpression extends Node {
    /**
     * Left and right operands of the binary expression, each wrapped as a Node.
     */
    public Node getLeftOp();
    public Node getRightOp();
}
