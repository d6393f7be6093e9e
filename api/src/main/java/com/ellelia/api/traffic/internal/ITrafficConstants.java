/*
 * String constants shared by the traffic code: HTTP-style header names, the separator placed
 * between a header name and its value, and the value that goes with the MIME-Version header.
 */
package com.ellelia.api.traffic.internal;

/**
 * Interface house common traffic constants, building block strings such as header names and
 * values.
 */
public interface ITrafficConstants
{
  /**
   * MultiPartOutputStream writes this between each map key and its value, so every header line
   * takes the form name, colon, space, value, then CRLF.
   */
  @SuppressWarnings("javadoc")
  String COL_SPACE = ": "; 

  @SuppressWarnings("javadoc")
  String CONTENT_TYPE = "Content-Type";
  @SuppressWarnings("javadoc")
  String CONTENT_ENCODING = "Content-Encoding"; 
  @SuppressWarnings("javadoc")
  String PROTOCOL_ID = "Protocol-Id"; 
  @SuppressWarnings("javadoc")
  String TRAFFIC_FORMAT_VERSION = "Traffic-Format-Version"; 
  @SuppressWarnings("javadoc")
  String MIME_VERSION = "MIME-Version"; 
  @SuppressWarnings("javadoc")
  String SERIALIZATION_ENCODING = "Serialization-Encoding"; 
  @SuppressWarnings("javadoc")
  String ORIGINAL_ENCODING = "Original-Encoding"; 
  @SuppressWarnings("javadoc")
  String MIME_VERSION_VALUE = "1.0";
}
