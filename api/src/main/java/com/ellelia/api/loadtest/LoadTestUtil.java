package com.ellelia.api.loadtest;

import com.ellelia.api.internal.ComParasoftFacadeManager;

/**
 * This is a load test utility class.
 *
 */
public class LoadTestUtil {

    public static void setProfileRampUpTimes(String profileName, long[] rampUpTimesMs) throws Exception {
        // Passes through to the facade; any failure there propagates as the declared Exception.
        ComParasoftFacadeManager.getFacade().setProfileRampUpTimes(profileName, rampUpTimesMs);
    }
}
