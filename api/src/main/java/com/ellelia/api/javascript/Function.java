package com.ellelia.api.javascript;

import java.util.List;

/**
 * This interface is an extension of the JavaScript Node interface to provide a common API
 * for interrogating function declarations.
 */
public interface Function extends Declaration {
    
    public Node getFunctionBody();
    
    /**
     * Raw List, so the element type is not fixed here.
     */
    public List getParameters();
    
}
