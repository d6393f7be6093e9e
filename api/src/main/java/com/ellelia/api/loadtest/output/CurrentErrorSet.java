package com.ellelia.api.loadtest.output;

import java.util.Hashtable;

/**
 * The standard set of response errors recorded during a test run.
 * <p>
 * The CurrentErrorSet interface allows you to get the run and failure
 * counts of the entire run, as well as the individual failure counts
 * keyed by an error string.
 * <pre>
 *  Hashtable table =
 *      errors.getErrorStringTable();
 *
 *  Integer currentCount = 
 *      new Integer(errors.getFailureCount("timeout"));
 *
 *  // get the number of times "timeout" occurred
 *  table.get("timeout").equals(currentCount);    // true
 * </pre>
 *
 */
public interface CurrentErrorSet {
    /**
     * get the Hashtable of errors
     * @return Hashtable where the key is the errorstring and the integer is the error count
     */
    Hashtable<String, Integer> getErrorStringTable();
    
    /**
     * get the total number of results run for this session
     * @return total number of results
     */
    int getRunCount();
    
    /**
     * get the total number of failures run for this session
     * @return total number of failures
     */
    int getFailureCount();
    
    /**
     * get the failure count for an error string
     * @param errorString the error string
     * @return the failure count for the given error string
     */
    int getFailureCount(String errorString);
}
