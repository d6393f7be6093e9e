package com.ellelia.api.message;

import com.ellelia.api.ICustomConfiguration;

/**
 * This interface represents the view into the extension configuration. These
 * properties provide the client implementation with controllable advanced
 * configuration options.
 * 
 */
public interface ICustomXMLConverterConfiguration
extends
    ICustomConfiguration {
}
