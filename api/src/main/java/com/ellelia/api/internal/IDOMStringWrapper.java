package com.ellelia.api.internal;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
  * Interface for wrapping a DOM, provides access to DOM as W3C 
  * entity, as well as several other formats (ie: string, bytes, etc)
  * 
  */
public interface IDOMStringWrapper extends IByteStringWrapper {

	/**
	 * Returns a DOM representation of this object
	 * @return
	 * 		Document DOM representing this object 
	 * @throws SAXException 
	 * @throws ParserConfigurationException 
	 */
	public Document getDom() throws SAXException, ParserConfigurationException;
}
