/*
 * Checks that LoadTestScriptAction keeps only known action types. An unknown type given to the
 * constructor becomes ACTION_NONE, and setActionType ignores an unknown value, keeping the
 * previous type.
 */
package com.ellelia.api.loadtest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoadTestScriptActionTest
{
    @Test
    public void keepsKnownTypesAndIgnoresOthers()
    {
        // 5 is not a known type, so the type falls back to ACTION_NONE while the description is
        // kept.
        LoadTestScriptAction action = new LoadTestScriptAction(5, "unknown");
        assertEquals(LoadTestScriptAction.ACTION_NONE, action.getActionType());
        assertEquals("unknown", action.getActionDescription());
        action.setActionType(LoadTestScriptAction.ACTION_STOP);
        assertEquals(LoadTestScriptAction.ACTION_STOP, action.getActionType());
        // -1 is ignored, so the ACTION_STOP set just before stays.
        action.setActionType(-1);
        assertEquals(LoadTestScriptAction.ACTION_STOP, action.getActionType());
        action.setActionType(LoadTestScriptAction.ACTION_NONE);
        assertEquals(LoadTestScriptAction.ACTION_NONE, action.getActionType());
    }
}
