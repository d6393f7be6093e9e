/*
 * Tool input that adds a list of traffic pairs to BrowserContentsInput.
 */
package com.ellelia.api.tool;

import com.ellelia.api.BrowserContentsInput;

import java.util.List;

public interface IBrowserContentsInput extends IToolInput, BrowserContentsInput
{
    List<ITrafficInput> getTraffic();
}
