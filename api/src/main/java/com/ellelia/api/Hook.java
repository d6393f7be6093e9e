package com.ellelia.api;

/**
 * A hook of the tool.
 */
public interface Hook {
}
