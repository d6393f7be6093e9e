package com.ellelia.api.tool;

import com.ellelia.api.ScriptingContext;

/**
 * Each java component has this notion of the current context being executed. It is a pointer to the current
 * behavior and the current test (which controls the length of the run).
 */
public interface IToolContext extends ScriptingContext
{
    /**
     * @return The {@link ICustomToolConfiguration} for this ToolContext
     */
    public ICustomToolConfiguration getConfiguration();

    /**
     * @return The {@link IOutputManager} for this Context
     */
    public IOutputManager getOutputManager();

    /**
     * Lets {@link ICustomTool#execute(IToolInput, IToolContext)} replace the outgoing message.
     * @param newMsg the input to use as the outgoing message
     */
    public void overrideOutgoingMessage(IToolInput newMsg);
}
