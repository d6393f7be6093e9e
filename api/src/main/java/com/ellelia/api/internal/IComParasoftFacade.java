package com.ellelia.api.internal;

import com.ellelia.api.Action;
import com.ellelia.api.Context;
import com.ellelia.api.Hook;
import com.ellelia.api.IEvent;
import com.ellelia.api.ScriptingContext;
import com.ellelia.api.loadtest.output.LoadTestOutput;
import com.ellelia.api.transport.ICustomTransportConfiguration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The facade interface for implementation swapping.
 * 
 * Allows implementations (and dependences) to provide runtime specific implementations. This 
 * Allows components to use some framework functionality without a runtime dependency on 
 * that part of the framework.
 * 
 */
public interface IComParasoftFacade {

	/** 
	 * Optionally adds an HTTP header to be sent with the HTTP request. 
	 * 
	 * @param headerName
	 * 		Name of the header to add (must be non-null)
	 * @param headerValue
	 * 		Value of the header to add (must be non-null)
	 */
	public void addHttpHeader(String headerName, String headerValue, Context context);
	
	/**
	 * Creates a byte wrapper with the given data and encoding
	 * @param data
	 * 		Data to set 
	 * @param encoding
	 * 		Set a fallback encoding used by to construct Strings, reading 
	 * 		data provide by {@link IByteStringWrapper#getInputStream()} or {@link IByteStringWrapper#getReader()}
	 * @return
	 * 		An {@link IByteStringWrapper} with the given data and encoding 
	 */
	public IByteStringWrapper createByteStringWrapper(byte[] data, String encoding);

	/**
	 * Creates a byte wrapper with the given data and encoding
	 * @param data
	 * 		Data to set 
	 * @param encoding
	 * 		Set a fallback encoding used by to construct {@link IByteStringWrapper#getBytes()} 
	 * 		data provide by {@link IByteStringWrapper#getInputStream()} or {@link IByteStringWrapper#getReader()}
	 * @return
	 * 		An {@link IByteStringWrapper} with the given data and encoding 
	 */
	public IByteStringWrapper createByteStringWrapper(String data, String encoding);

	/**
	 * Creates a {@link IDOMStringWrapper} containing the given xml document. 
	 * 
	 * @param xml
	 * 		XML DOM to represent using an {@link IDOMStringWrapper}
	 * @param encoding
	 * 		String encoding used to construct {@link IByteStringWrapper#getBytes()}, String, {@link IByteStringWrapper#getReader()}
	 * 		or {@link IByteStringWrapper#getInputStream()}. Optionally null
	 * @return
	 * 		An {@link IDOMStringWrapper} representing the given xml 
	 */
	public IDOMStringWrapper createDOMStringWrapper(Document xml, String encoding);

	/**
	 * Creates an {@link IDOMStringWrapper} which represents the parsed xml 
	 * given in the {@link InputSource}.
	 * 
	 * @param input
	 * 		{@link InputSource} to parse. 
	 * @return
	 * 		An {@link IDOMStringWrapper}
	 * @throws SAXException 
	 * @throws ParserConfigurationException 
	 * @throws IOException 
	 */
	public IDOMStringWrapper createDOMStringWrapper(InputSource input) throws IOException, ParserConfigurationException, SAXException;

	/**
	 * Creates an {@link IDOMStringWrapper} which represents the xml 
	 * given in the given string.
	 * 
	 * @param data
	 * 		data to be converted into an {@link IDOMStringWrapper}. 
	 * @param encoding
	 * 		encoding of the data 
	 * @return
	 * 		An {@link IDOMStringWrapper}
	 */
	public IDOMStringWrapper createDOMStringWrapper(String data, String encoding);

	
	/**
	 * Executes the command. Error output from the execution is reported. 
	 * 
	 * @param command
	 */
	public void execute(String command);

	/**
	 * Retrieves an action with the given name or null if not found.
	 */
	public Action getAction(String name);

	/**
	 * Retrieves a connection to the db defined by the given driver name, url, user and password.
	 */
	public Connection getConnection(String driverName, String url, String user, String password)
			throws SQLException;

	/**
	 * @return
	 * 		Retrieves the scripting context. 
	 */
	public ScriptingContext getContext();

	/**
	 * Returns a database driver instance by the given name.
	 */
	public Driver getDriver(String driverName) throws SQLException;
	
	/**
	 * Retrieves {@code str}'s byte[] representation using the 
	 * given encoding {@code encoding}.
	 *
	 * @param str 
	 * 		String to convert to bytes 
	 * @param encoding 
	 * 		Encoding to use to get the byte representation, if 
	 * 		null, use the default platform encoding
	 * @return
	 * 		byte[] representation of {@code str}
	 */		
	public byte[] getEncodedBytes(String str, String encoding);
	
	
	/**
	 * Creates a new string using the specified charset
	 * @param bytes
	 * 		Bytes to convert to a String using the charset specified by 
	 * 		{@code encoding}.  
	 * @param encoding
	 * 		Encoding to use to convert bytes to a string. If null, the default 
	 * 		platform encoding is used
	 * @return
	 * 		Returns a string representation of {@code bytes} using 
	 * 		the specified {@code encoding}
	 */
	public String getEncodedString(byte[] bytes, String encoding);

	/**
	 * Returns a new InputStreamReader from the given input stream using 
	 * the encoding if specified.  If no encoding is specified, it will
	 * return a new InputStreamReader using the default encoding.
	 * 
	 * @param is
	 * 		Input stream to create the {@link InputStreamReader} from
	 * @param fallBackEncoding
	 * 		Optional encoding to use in the creation of the new Reader.
	 * @return
	 * 		A new {@link InputStreamReader} created from the given stream
	 * 		and optional encoding type. 
	 */
	public InputStreamReader createReader(InputStream is, String fallBackEncoding); 

	/**
	 * Retrieves a hook by name.
	 * @param name
	 * 		name of hook
	 * @return
	 * 		the {@link Hook}, otherwise null
	 */
	public Hook getHook(String name);

	/**
	 * Returns the error string used by the message reporter.
	 */
	public String getMessageReporterError();

	/**
	 * Returns the information string used by the message reporter.
	 */
	public String getMessageReporterInfo();

	/**
	 * Returns the warning string used by the message reporter.
	 */
	public String getMessageReporterWarn();
	
	/**
	 * Returns the debug string used by the message reporter.
	 */
	public String getMessageReporterDebug();

	/**
	 * Returns a new event
	 */
	public IEvent getNewEvent(Object eventSource);

	/**
	 * Creates a new custom transport configuration.
	 */
	public ICustomTransportConfiguration newCustomTransportConfigurationImpl();

	/**
	 * Creates a metric with the given properties
	 * 
	 * @param name
	 * 		Name of the metric 	
	 * @param status
	 * 		Status of the metric
	 * @param metricDescription
	 * 		Description of the metric to create
	 * @param resultDetails
	 * 		Details of the result
	 * @return
	 * 		Metric representing the given values
	 */
	public Object newMetric(String name, String status, String metricDescription, String resultDetails);

	/**
	 * Raised when an event occurs, produced by the given object.
	 */
	public void onEvent(Object producer, IEvent event);

	/**
	 * Pops up a message.
	 */
	public void popupMessage(String message);

	/**
	 * Reads a binary file
	 */
	public byte[] readBinaryFile(File file);

	
	/**
	 * Reads a text file
	 */
	public String readTextFile(File file) throws IOException;
	
	/**
	 * Reports a message with the given details
	 */
	public void report(String view, String msg, Object source, int line, String help);
	
	/**
	 * Use the IComParasoftFacade's implementation to transform an xml doc into string representation 
	 * @param doc
	 * 		XML Doc to transform into string representation
	 * @return
	 * 		Serialized version of the given XML doc
	 */
	public String serialize(Document doc);

	/**
	 * Sets up times to spin up virtual users.
	 */
	public void setProfileRampUpTimes(String profileName, long[] rampUpTimesMs) throws Exception;

	/**
	 * Shows a message.
	 */
	public void showMessage(String message);

	/**
	 * Shows a message of the given type
	 * @param message
	 * 		message to report
	 * @param messageType
	 * 		type of the message
	 * @param log
	 * 		if {@code true}, log the given {@code message}
	 */
	public void showMessage(String message, int messageType, boolean log);

	/**
	 * Tests for the given latency.
	 */
	public Object testLatency(LoadTestOutput output, double maxMillis, long percent);
	
	/**
	 * Tests for the given loss.
	 */
	public Object testLoss(LoadTestOutput output, int percent);

	/**
	 * Tests for the given server time.
	 */
	public Object testServerTime(LoadTestOutput output, double maxMillis);

	/**
	 * Tests for the given throughput.
	 */
	public Object testThroughput(LoadTestOutput output, float hps);

	/**
	 * Reports the given throwable as a warning.
	 */
	public void warn(Throwable t);

}
