package com.ellelia.api.tool;

/**
 * Handling of outputs.
 */
public interface IOutputManager
{
    /**
     * Hook up this into the current Custom Tool.
     * @param outputName the output name to lookup.
     * @param input        the input to route through the output.
     * @param context      the tool context.
     * @return             <tt>true</tt> on success, <tt>false</tt> on failure, e.g. no outputs bound.
     * @throws InterruptedException  thrown if running the output is interrupted.
     * @throws CustomToolException thrown if an error occurs in the tool execution.
     */
    boolean runOutput(String outputName, IToolInput input, IToolContext context) throws InterruptedException, CustomToolException;
}
