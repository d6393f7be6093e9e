package com.ellelia.api.tool;

import com.ellelia.api.ICustomConfiguration;

/**
 * Configuration for custom tool. Property values have to be of simple type so that it can be passed to 
 * java in a neutral way (i.e. java may not have access to the full java representation).   
 */
public interface ICustomToolConfiguration extends ICustomConfiguration
{
}
