package com.ellelia.api.tool;

/**
 * The ICustomTool interface extends the functionality of load tests beyond the common protocols performance actions by
 * allowing a tester to write a Custom Tool to be implemented via a tool-receiving entity in the Performance Module.
 * After implementing this interface and registering the implementing class to the Java Tool & adding the class to the
 * Java Broker's classpath, the tool can be registered through the Java Tool Registry and will be invoked automatically.
 */
public interface ICustomTool
{
    /**
     * Execute the Tool with the given input & the corresponding {@link IToolContext}
     *
     * @param input The input to the tool
     * @param context The ToolContext for the response to come from
     *
     * @return A boolean dictating the success of the Tool Execution.
     * @throws CustomToolException
     * @throws InterruptedException
     */
    boolean execute(IToolInput input, IToolContext context) throws CustomToolException,InterruptedException;

    /**
     * Determine whether this tool is valid for the configuration provided. Implementations should at minimum
     * verify that any expected parameters are present. This need not duplicate checks that the GUI might already make.
     *
     * @param config the configuration of the tool to validate
     * @return <tt>true</tt> if the configuration is acceptable; <tt>false</tt> otherwise.
     */
    boolean isValidConfig(ICustomToolConfiguration config);

    /**
     * Return true iff this tool is willing to accept an input.
     * Cannot throw an exception. Should be side-effect free.
     *
     * @param input the input to see if it can be accepted by the {@link ICustomTool}
     * @param config The configuration of the tool
     *
     * @return true if the tool is willing to accept this input.
     */
    boolean acceptsInput(IToolInput input,ICustomToolConfiguration config);

}
