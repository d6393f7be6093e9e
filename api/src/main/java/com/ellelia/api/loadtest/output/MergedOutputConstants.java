package com.ellelia.api.loadtest.output;

/**
 * The set of attributes specific to a merged output object.
 * 
 * @see CurrentOutputConstants
 * @see GenericOutputAttributes
 * @see NetworkOutputAttributes
 */

@Deprecated
public abstract interface MergedOutputConstants extends
NetworkOutputAttributes {

}
