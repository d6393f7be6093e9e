package com.ellelia.api;

/**
 * The contents of a browser, given to a tool.
 */
public interface BrowserContentsInput {
}
