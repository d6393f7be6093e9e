package com.ellelia.api.loadtest.output;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

/**
 * The interface to the log of an archived test run.
 * <p>
 * The log is a very important piece of information used by different components
 * of the tool, such as statistics generation. For rule authors and extension
 * writers, it is the definitive source of request and response information.
 * 
 */
public interface LoadTestOutput {
    /**
     * the most recent start time of the test
     * @return the most recent test start time
     */
    Date getStartTime();
    
    /**
     * the most recent stop time of the test
     * @return the most recent test stop time
     */
    Date getStopTime();
    
    /**
     * returns a set of profile names associated with Hit and/or MERGED output
     * @return a set of profile names associated with Hit and/or MERGED output
     */
    Vector<String> getProfileNames();
    
    /**
     * returns a set of machine names associated with Hit, MERGED and/or MONITOR output
     * @return a set of machine names associated with Hit, MERGED and/or MONITOR output
     */
    Vector<String> getMachineNames();
    
    /**
     * Return the current output for this test run, as a map using the
     * attribute names found in GenericOutputAttributes, 
     * NetworkOutputAttributes or CurrentOutputConstants.
     * @return current output for this test run
     * @see GenericOutputAttributes
     * @see NetworkOutputAttributes
     * @see CurrentOutputConstants
     */
    Map getCurrentOutput();
    
    /**
     * returns a merged output object that combines current output and hit
     * output attributes with aggregation support.
     * 
     * @return merged output object
     */
    public LoadTestResultSet getMergedOutput();
    
    /**
     * returns a merged output object that combines current output and hit
     * output attributes with aggregation support for the given profile and machine names.
     * 
     * @return merged output object for the given profile and machine names
     * @param profileFilter the vector of profile names. If null, get all profiles
     * @param machineFilter the vector of machine names. If null, get all machines
     */
    public LoadTestResultSet getMergedOutput(Vector<String> profileFilter, Vector<String> machineFilter);
    
    /**
     * returns a merged output object that combines current output and hit
     * output attributes with aggregation support for the given profile and machine names.
     * 
     * @return merged output object for the given profile and machine names
     * @param profileFilter the array of profile names. If null, get all profiles
     * @param machineFilter the array of machine names. If null, get all machines
     */
    public LoadTestResultSet getMergedOutput(String[] profileFilter, String[] machineFilter);
    
    /**
     * returns the merged output object for the given profile and machine name
     * without including results that failed validation (failure count = 0).
     * 
     * @return merged output for the given profile and machine name without validation results
     */
    public LoadTestResultSet getMergedOutputUnverified(Vector<String> profileFilter, Vector<String> machineFilter);
    
    /**
     * returns the merged output object for the given profile and machine name
     * without including results that failed validation (failure count = 0).
     * 
     * @return merged output for the given profile and machine name without validation results
     */
    public LoadTestResultSet getMergedOutputUnverified(String[] profileFilter, String[] machineFilter);
    
    /**
     * Return the names of all hits included in the current output.
     * 
     * @return all hit names in the current output
     */
    Vector getHits();
    
    /**
     * Return the names of all hits included in the current output and filtered by
     * the given profile and machine names.
     * 
     * @return all hit names in the current output
     */
    Vector getHits(String[] profileFilter, String[] machineFilter);
    
    /**
     * Return the names of all hits included in the current output and filtered by
     * the given profile and machine names.
     * 
     * @return all hit names in the current output
     */
    Vector getHits(Vector<String> profileFilter, Vector<String> machineFilter);
    
    /**
     * Return the hit or system graph outputs for the given filters
     * 
     * @return graph output for the given profile and machine name filter 
     */
    Map<String, Vector> getGraphOutputs(Vector<String> profileFilter, Vector<String> machineFilter);
    
    /**
     * Return the output for a specific monitor
     * @param monitorName specifies the name of a monitor as given in the console
     * monitor configuration.
     * @return monitor output for the given monitor name
     */
    Vector getMonitorOutputs(String monitorName);
    
    /**
     * returns the total hit count for this run
     * @return total hit count for this run
     */
    long getTotalHitCount();
    
    /**
     * returns the total failure count for this run
     * @return total failure count for this run
     */
    long getTotalFailureCount();
    
    /**
     * the total hit count for the given profile and machine filters
     * @return the total hit count for the given profile and machine filters
     */
    long getHitCount(Vector<String> profileFilter, Vector<String> machineFilter);
    
    /**
     * the total hit failure count for the given profile and machine filters
     * @return the total hit failure count for the given profile and machine filters
     */
    long getFailureCount(Vector<String> profileFilter, Vector<String> machineFilter);
    
    /**
     * the unverified hit count for the given profile and machine filters
     */
    long getHitCountUnverified(Vector<String> profileFilter, Vector<String> machineFilter);
        
    /**
     * the total number of internal messages for this run
     * @return the total number of internal messages for this run
     */
    int getInternalMessageCount();
    
    /**
     * the current set of errors
     * @return the current set of errors
     */
    CurrentErrorSet getCurrentErrorSet();
    
}
