package com.ellelia.api;

/**
 * A message of a custom transport or message handler.
 *
 * @param <T> the type of the message content
 */
public interface ICustomMessage<T> {
}
