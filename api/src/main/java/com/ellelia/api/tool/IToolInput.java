package com.ellelia.api.tool;

/**
 * Input to the tool. It can have multiple representations.
 */
public interface IToolInput
{
}
