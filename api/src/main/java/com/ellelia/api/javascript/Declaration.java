package com.ellelia.api.javascript;

/**
 * This interface is an extension of the JavaScript Node interface to provide a common API
 * for interrogating local declarations.
 */
public interface Declaration extends Node {
    /**
     * Name under which this declaration is introduced.
     */
    public String getName();
}
