/*
 * A name and value pair; TrafficStreamReader copies each one into a part's metadata map.
 */
package com.ellelia.api.shaded.mimepull;

public interface Header {
    String getName();

    String getValue();
}
