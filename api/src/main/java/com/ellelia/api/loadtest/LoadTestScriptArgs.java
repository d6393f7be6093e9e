package com.ellelia.api.loadtest;

import com.ellelia.api.loadtest.output.LoadTestOutput;

/**
 * This class defines the arguments associated with a virtual source script completion.
 * 
 * @see LoadTestScriptAction
 */
public interface LoadTestScriptArgs {
    /**
     * Returns the tool's output object from the perspective of a virtual source script. This value allows
     * a script to extract, format, and further report information from the tool or test dynamically.
     * @return the tool's output object
     * @see com.ellelia.api.loadtest.output.LoadTestOutput
     */
    public LoadTestOutput getOutput();
}
