/*
 * Tests the facade layer: installing a decorated facade through the facade manager, checking that
 * static helpers route their calls to whichever facade is installed, and checking the default
 * facade's encoding fallbacks. The installed facade is shared global state. Every test that
 * replaces it relies on the @After method to put back the one captured when the test instance was
 * built; otherwise one test's decorator would leak into later tests. Each decorator wraps an
 * existing facade and overrides only the calls the test needs to observe.
 */
package com.ellelia.api.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ellelia.api.loadtest.LoadTestUtil;
import com.ellelia.api.loadtest.QOSUtil;
import com.ellelia.api.loadtest.output.LoadTestOutput;
import com.ellelia.api.transport.CustomTransportConfiguration;
import com.ellelia.api.transport.ICustomTransportConfiguration;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class FacadeTest
{
    /**
     * Captured at construction, before any test swaps the facade. JUnit builds a new instance for
     * each test, so this is the facade in place when each test starts.
     */
    private final IComParasoftFacade previous = ComParasoftFacadeManager.getFacade();
    /**
     * Log of intercepted calls. Each entry is the Arrays.toString form of a call's name and
     * arguments; record appends to it, and the forwarding test compares against its entries.
     */
    private final List<String> calls = new ArrayList<String>();

    @After
    public void restoreFacade()
    {
        // Runs even when an assertion failed, so a decorator installed by one test cannot change
        // how later tests behave.
        ComParasoftFacadeManager.setFacade(previous);
    }

    @Test
    public void decoratorReplacesOnlyWhatItOverrides()
    {
        // Wraps a new default facade and overrides only getEncodedString. The next two assertions
        // show that the other methods still fall through to the wrapped default.
        ComParasoftFacadeManager.setFacade(new ComParasoftFacadeDecorator(new DefaultComParasoftFacade())
        {
            @Override
            public String getEncodedString(byte[] bytes, String encoding)
            {
                return "replaced";
            }
        });
        IComParasoftFacade facade = ComParasoftFacadeManager.getFacade();
        assertEquals("replaced", facade.getEncodedString(new byte[] {'a'}, "UTF-8"));
        // 0xe9 is the single ISO-8859-1 byte for é, so getEncodedBytes was not replaced.
        assertArrayEquals(new byte[] {(byte)0xe9}, facade.getEncodedBytes("\u00e9", "ISO-8859-1"));
        assertEquals("x", facade.createByteStringWrapper("x", null).getString());
    }

    @Test
    public void forwardingCallsReachTheInstalledFacade() throws Exception
    {
        // The getString override lets the last assertion tell whether a no-argument
        // CustomTransportConfiguration reaches the configuration supplied by the installed facade.
        final ICustomTransportConfiguration config = new CustomTransportConfiguration(null)
        {
            @Override
            public String getString(String name)
            {
                return "value of " + name;
            }
        };
        // Wraps the original facade so calls that aren't overridden keep working. Each override
        // returns the recorded string, and that string is what the QOSUtil helpers hand back.
        ComParasoftFacadeManager.setFacade(new ComParasoftFacadeDecorator(previous)
        {
            public Object newMetric(String name, String status, String description, String details)
            {
                return record("newMetric", name, status, description, details);
            }

            public Object testLatency(LoadTestOutput output, double maxMillis, long percent)
            {
                return record("testLatency", maxMillis, percent);
            }

            public Object testLoss(LoadTestOutput output, int percent)
            {
                return record("testLoss", percent);
            }

            public Object testThroughput(LoadTestOutput output, float hps)
            {
                return record("testThroughput", hps);
            }

            public Object testServerTime(LoadTestOutput output, double maxMillis)
            {
                return record("testServerTime", maxMillis);
            }

            public void setProfileRampUpTimes(String profileName, long[] times)
            {
                record("setProfileRampUpTimes", profileName, Arrays.toString(times));
            }

            public ICustomTransportConfiguration newCustomTransportConfigurationImpl()
            {
                return config;
            }
        });
        // The two-argument helper passes empty strings for name and description, so the log entry
        // reads "[newMetric, , ok, , details]".
        assertEquals("[newMetric, , ok, , details]", QOSUtil.newMetric("ok", "details"));
        // Without a percent the helper passes 100, as the expected entry shows; the next line
        // passes 90 explicitly.
        assertEquals("[testLatency, 250.0, 100]", QOSUtil.testLatency(null, 250.0));
        assertEquals("[testLatency, 250.0, 90]", QOSUtil.testLatency(null, 250.0, 90));
        assertEquals("[testLoss, 5]", QOSUtil.testLoss(null, 5));
        // Arrays.toString prints the float 1.5f as 1.5.
        assertEquals("[testThroughput, 1.5]", QOSUtil.testThroughput(null, 1.5f));
        assertEquals("[testServerTime, 20.0]", QOSUtil.testServerTime(null, 20.0));
        // This helper returns nothing, so its effect is read from the last entry of the call log
        // instead.
        LoadTestUtil.setProfileRampUpTimes("profile", new long[] {1, 2});
        assertEquals("[setProfileRampUpTimes, profile, [1, 2]]", calls.get(calls.size() - 1));
        // The no-argument constructor gets its backing configuration from the installed facade, so
        // getString reaches the anonymous config above.
        assertEquals("value of host", new CustomTransportConfiguration().getString("host"));
    }

    /**
     * Returns the same string it appends, so the value-returning overrides give the helpers
     * something the test can compare.
     */
    private String record(Object... call)
    {
        calls.add(Arrays.toString(call));
        return calls.get(calls.size() - 1);
    }

    @Test
    public void defaultFacadeEncodingFallbacks() throws IOException
    {
        // Uses a default facade directly, without installing it, so these fallbacks don't depend
        // on the global facade.
        IComParasoftFacade facade = new DefaultComParasoftFacade();
        // Null text gives an empty array, and null bytes give an empty string below, instead of an
        // exception.
        assertArrayEquals(new byte[0], facade.getEncodedBytes(null, "UTF-8"));
        // An unknown or null charset name gives the same bytes as the no-argument getBytes().
        assertArrayEquals("abc".getBytes(), facade.getEncodedBytes("abc", "no-such-charset"));
        assertArrayEquals("abc".getBytes(), facade.getEncodedBytes("abc", null));
        assertEquals("", facade.getEncodedString(null, "UTF-8"));
        assertEquals("abc", facade.getEncodedString("abc".getBytes(), "no-such-charset"));
        assertEquals("caf\u00e9", facade.getEncodedString(new byte[] {'c', 'a', 'f', (byte)0xe9}, "ISO-8859-1"));
        // The reader likewise falls back instead of failing on the unknown charset name.
        assertEquals("abc", new BufferedReader(facade.createReader(new ByteArrayInputStream("abc".getBytes()), "no-such-charset")).readLine());
        // The default facade's context reports its keys as null, not as an empty iterator.
        assertNull(facade.getContext().getKeys());
    }
}
