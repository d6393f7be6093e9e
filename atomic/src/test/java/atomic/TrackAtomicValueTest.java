/*
 * Checks that TrackAtomicValue instances share one counter. After resetValue, each exampleScript
 * call on any instance returns the next count, starting at 1, and a reset through either instance
 * restarts the count for both.
 */
package atomic;

import static org.junit.Assert.assertEquals;

import com.ellelia.api.ScriptingContext;
import com.ellelia.api.internal.ComParasoftFacadeManager;

import org.junit.Test;

public class TrackAtomicValueTest
{
    @Test
    public void countsFromOneAfterResetSharedByEveryInstance()
    {
        ScriptingContext context = ComParasoftFacadeManager.getFacade().getContext();
        TrackAtomicValue first = new TrackAtomicValue();
        TrackAtomicValue second = new TrackAtomicValue();
        first.resetValue();
        assertEquals(1, first.exampleScript(context));
        assertEquals(2, second.exampleScript(context));
        assertEquals(3, first.exampleScript(context));
        second.resetValue();
        assertEquals(1, first.exampleScript(context));
    }
}
