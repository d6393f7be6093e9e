package com.ellelia.api.javascript;

/**
 * This is a wrapper interface to provide a common API for interrogating nodes provided by both JavaScript and XSLT parsers.
 */
public interface Node {
    /**
     * Return the line number of this declaration in the scripted xsl source code.
     */
    int getLine();
    
    /**
     * Return the node to be contextualized with this node.
     * @return the context node. May be null.
     */
    Node getContextNode();

}
