package com.ellelia.api.traffic.http;

/**
 * Default IHttpHeader implementation: a header field name and its value.
 */
public class DefaultHttpHeader implements IHttpHeader
{
    /**
     * Both values are stored as given; this constructor does not reject a null name or value.
     */
    private final String _name;
    private final String _value;

    /**
     * Constructor.
     * @param name the header field name.
     * @param value the header field value.
     */
    public DefaultHttpHeader(String name, String value)
    {
        _name = name;
        _value = value;
    }

    /** {@inheritDoc} */
    public String getName()
    {
        return _name;
    }

    /** {@inheritDoc} */
    public String getValue()
    {
        return _value;
    }
}
