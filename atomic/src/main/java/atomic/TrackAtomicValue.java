/*
 * Hands out sequential numbers from one static counter shared by all instances; exampleScript
 * returns the current value, then advances it.
 */
package atomic;

import com.ellelia.api.ScriptingContext;

import java.util.concurrent.atomic.AtomicLong;

public class TrackAtomicValue
{
    static AtomicLong atomicLong = new AtomicLong();

    public static void main(String[] args)
    {
    }

    public long exampleScript(ScriptingContext context)
    {
        return atomicLong.getAndIncrement();
    }
    
    public void resetValue()
    {
    	// After a reset the next exampleScript returns 1, whereas a fresh counter first returns 0.
    	atomicLong.set(1);
    }
}
