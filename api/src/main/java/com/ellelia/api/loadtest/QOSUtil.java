package com.ellelia.api.loadtest;

import com.ellelia.api.internal.ComParasoftFacadeManager;
import com.ellelia.api.loadtest.output.LoadTestOutput;

/**
 * These methods provide an easy way to create newly defined
 * quality of services (QOS) tests. 
 *
 */
public class QOSUtil {
    
    /**
     * Creates a new QOS test metric with default values.
     */
    public static Object newMetric(String status, String resultDetails) {
        // Fills name and description with empty strings and calls the deprecated four-argument
        // overload.
        return newMetric("", status, "", resultDetails);
    }
    
    /**
     * Creates a new QOS test metric.
     * @deprecated No longer supported.
     */
    @Deprecated
    public static Object newMetric(String name, String status, String metricDescription, String resultDetails) {
        return ComParasoftFacadeManager.getFacade().newMetric(name, status, metricDescription, resultDetails);
    }
    
    /**
     * Test the current run for a maximum percentage loss of hits. If this threshold is exceeded, the test 
     * will produce a failure result.
     */
    @Deprecated
    public static Object testLoss(LoadTestOutput output, int percent) {
        // Each test method returns whatever the facade builds, typed only as Object.
        return ComParasoftFacadeManager.getFacade().testLoss(output, percent);
    }
    
    /**
     * Test the current run for a minimum number of Hits Per Second. If this threshold is not met, the test 
     * will produce a failure result.
     */
    @Deprecated
    public static Object testThroughput(LoadTestOutput output, float hps) {
        return ComParasoftFacadeManager.getFacade().testThroughput(output, hps);
    }
    
    /**
     * Test the current run for a maximum tolerable round trip message latency value in milliseconds. 
     * If this threshold is exceeded, the test will produce a failure result.
     */
    @Deprecated
    public static Object testLatency(LoadTestOutput output, double maxMillis) {
        // Defaults the percentage to 100, so testLatency(out, 250.0) behaves as testLatency(out,
        // 250.0, 100).
        return testLatency(output, maxMillis, 100L);
    }
    
    /**
     * Test the current run for a maximum tolerable round trip message latency value in milliseconds. 
     * If this threshold is exceeded for more than the given percentage, the test
     * will produce a failure result.
     */
    @Deprecated
    public static Object testLatency(LoadTestOutput output, double maxMillis, long percent) {
        // percent is passed through unchanged; no range check is made here.
        return ComParasoftFacadeManager.getFacade().testLatency(output, maxMillis, percent);
    }
    
    
    /**
     * Test the current run for a maximum tolerable server side processing time in milliseconds. 
     * If this threshold is exceeded, the test will produce a failure result.
     */
    @Deprecated
    public static Object testServerTime(LoadTestOutput output, double maxMillis) {
        return ComParasoftFacadeManager.getFacade().testServerTime(output, maxMillis);
    }
    
}
