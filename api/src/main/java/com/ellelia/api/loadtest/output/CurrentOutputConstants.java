package com.ellelia.api.loadtest.output;

/**
 * The standard set of constants that can be obtained from the current output
 * during a test run.
 * 
 * @see LoadTestOutput
 * @see GenericOutputAttributes
 * @see NetworkOutputAttributes
 */

public interface CurrentOutputConstants {
    /** the current test start rate per second */
    public static final String TEST_START_RATE =       "Test Start Rate";
    /** the current test completion rate per second */
    public static final String TEST_COMPLETION_RATE =  "Test Completion Rate";
    /** the current test error rate per second */
    public static final String TEST_ERROR_RATE =       "Test Error Rate";
    /** the number of current, active virtual users */
    public static final String VIRTUAL_USERS =      "Virtual Users";
    /** minimum current execution time */
    public static final String MIN_TIME_MS =        "Min. Exe. Time (ms)";
    /** maximum current execution time */
    public static final String MAX_TIME_MS =        "Max. Exe. Time (ms)";
    /** current average execution time */
    public static final String AVG_TIME_MS =        "Avg. Exe. Time (ms)";
}
