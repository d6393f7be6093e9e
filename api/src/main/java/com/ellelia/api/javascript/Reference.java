package com.ellelia.api.javascript;

/**
 * This interface is an extension of the JavaScript Node interface to provide a common API
 * for interrogating references.
 */
public interface Reference extends Node {
    /**
     * Name of the reference as the parser reports it.
     */
    public String getName();
}
