package com.ellelia.api.internal;

import java.io.InputStream;
import java.io.Reader;

/**
 * Represents a wrapper of a byte array.  Provides the underlying byte[] as well as helper methods for common data types
 */
public interface IByteStringWrapper {

	/**
	 * Get the underlying byte array contents.
	 * Note if the internal cached String differs from the 
	 * underlying byte[], there is a chance the value of this may be out of sync 
	 * with the value of String. 
	 * @return
	 * 		This object is byte array or null
	 */
	byte[] getBytes();

	/**
	 * Get this object as a String.
	 * Note if the internal byte[] differs from the 
	 * cached String, there is a chance the value of the underlying byte[] may be out of sync 
	 * with the value of String. 
	 * @return
	 * 		This object as a string
	 */
	String getString();
	
	/**
	 * Returns an input reader to the data represented by this object.
	 * Clients should take care to close the returned reader
	 * @return
	 * 		{@link Reader} to the data represented by this object
	 */
	Reader getReader();
	
	/**
	 * Returns an an input stream to the data represented by this object.  
	 * Clients should take care to close the returned stream
	 * @return
	 * 		{@link InputStream} to the data represented by this object
	 */
	InputStream getInputStream();

	
	/**
	 * Get the character encoding for this object
	 * @return
	 * 		A string representing the character encoding or null if
	 * 		no encoding is available
	 */
	public String getCharacterEncoding();

}
