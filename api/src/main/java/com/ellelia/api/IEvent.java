package com.ellelia.api;

/**
 * An event that is reported to the tool.
 */
public interface IEvent {
}
