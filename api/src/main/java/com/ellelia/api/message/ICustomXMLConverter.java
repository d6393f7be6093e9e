package com.ellelia.api.message;

/**
 * Defines operations for transforming {@link INativeMessage} objects into
 * {@link IXMLMessage} objects and vice versa.
 * 
 * @see IXMLMessage
 * @see INativeMessage
 */
public interface ICustomXMLConverter {

    /**
     * Transform the argument XMLMessage to an NativeMessage.
     * 
     * @param custom the argument XML.
     * @param context this scripting context.
     * @return a NativeMessage transformed from the XML message.
     * @throws CustomConversionException if an error occurs while performing
     *         the translation.
     */
    public INativeMessage toNative(final IXMLMessage custom,
            final IConversionContext context) throws CustomConversionException;

    /**
     * Transform the argument NativeMessage to an XMLMessage.
     * 
     * @param nativeMessage the argument native message.
     * @param context this scripting context.
     * @return an XMLMessage transformed from the native message.
     * @throws CustomConversionException if an error occurs while performing
     *         the translation.
     */
    public IXMLMessage toXML(final INativeMessage nativeMessage,
            final IConversionContext context) throws CustomConversionException;
}
