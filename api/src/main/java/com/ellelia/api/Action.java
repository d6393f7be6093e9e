package com.ellelia.api;

/**
 * An action of the tool.
 */
public interface Action {
}
