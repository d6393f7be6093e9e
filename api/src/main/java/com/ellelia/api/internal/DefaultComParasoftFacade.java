/*
 * Implements the facade locally: most lookup and factory methods return null, the event and report
 * methods do nothing, reporter strings and file reads give empty values, and messages go to
 * standard output. Only the encoding helpers and the wrapper factories do real work. The encoding
 * helpers convert between strings, bytes and readers, and fall back to the platform default
 * charset when the encoding is null or unsupported. Every wrapper factory builds the nested
 * wrapper class, which holds text or bytes, converts lazily between them and can parse its text
 * into a DOM.
 */
package com.ellelia.api.internal;

import com.ellelia.api.Action;
import com.ellelia.api.Context;
import com.ellelia.api.Hook;
import com.ellelia.api.IEvent;
import com.ellelia.api.ScriptingContext;
import com.ellelia.api.loadtest.output.LoadTestOutput;
import com.ellelia.api.transport.ICustomTransportConfiguration;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DefaultComParasoftFacade implements IComParasoftFacade {

	/**
	 * Shared result of the reporter getters, readTextFile and serialize, so those results are
	 * never null.
	 */
	private static final String EMPTY_STRING = "";
	/**
	 * Zero-length array returned by readBinaryFile for every file; one instance is shared, and
	 * with no elements there is nothing a caller could change in it.
	 */
	private static final byte[] EMPTY_BYTES = new byte[0];

	/**
	 * Does nothing; the header and context are ignored.
	 */
	public void addHttpHeader(String headerName, String headerValue, Context context) {
	}

	public IByteStringWrapper createByteStringWrapper(byte[] data, String encoding) {
		// Byte-backed wrappers are the same nested class as the DOM ones, so the returned object
		// also offers getDom.
		return new DefaultDOMStringWrapper(data, encoding); 
	}
 
	public IByteStringWrapper createByteStringWrapper(String data, String encoding) {
		return new DefaultDOMStringWrapper(data, encoding);
	}

	public IDOMStringWrapper createDOMStringWrapper(Document xml, String encoding) {
		// Serializes the document right away, so later changes to the Document are not seen by the
		// wrapper.
		return new DefaultDOMStringWrapper(xml, encoding);
	}

	public IDOMStringWrapper createDOMStringWrapper(InputSource input)
			throws IOException, ParserConfigurationException, SAXException {
		// Parses eagerly, so malformed input fails here rather than when the wrapper is read.
		return new DefaultDOMStringWrapper(input);
	}

	public IDOMStringWrapper createDOMStringWrapper(String data, String encoding) {
		// Stores the text as given without parsing it, so malformed XML only fails later in
		// getDom.
		return new DefaultDOMStringWrapper(data, encoding);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#execute(java.lang.String)
	 */
	public void execute(String command) {
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getAction(java.lang.String)
	 */
	public Action getAction(String name) {
		// Returns null for every name; callers must handle a missing action.
		return null;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getConnection(java.lang.String,
	 * java.lang.String, java.lang.String, java.lang.String)
	 */
	public Connection getConnection(String driverName, String url,
			String user, String password) throws SQLException {
		// No connection is opened: the result is always null, and no SQLException is thrown.
		return null;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getContext()
	 */
	public ScriptingContext getContext() {
		// Creates a fresh DefaultScriptingContext on each call, so two calls never return the same
		// object.
		return new DefaultScriptingContext();
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getDriver(java.lang.String)
	 */
	public Driver getDriver(String driverName) throws SQLException {
		return null;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getEncodedBytes(java.lang.String,
	 * java.lang.String)
	 */
	public byte[] getEncodedBytes(String str, String encoding) {
		// A null string gives a new empty array rather than an exception.
		if (str == null) {
			return new byte[0];
		} 
		
		try {
			// A null encoding uses the platform default directly. Example: getEncodedBytes("abc",
			// "UTF-8") gives three bytes.
			return encoding != null ? str.getBytes(encoding) : str.getBytes();
		} catch (UnsupportedEncodingException e) {}
		
		// Reached only when the named encoding is unsupported: the exception is swallowed and the
		// platform default charset is used instead.
		return str.getBytes();
	}
	
	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getEncodedString(byte[],
	 * java.lang.String)
	 */
	public String getEncodedString(byte[] bytes, String encoding) {
		if (bytes == null) {
			// A null array gives an empty string rather than an exception.
			return new String();
		} 
		
		try {
			return encoding != null ? new String(bytes, encoding) : new String(bytes);
		} catch (UnsupportedEncodingException e) {}
		
		// Same fallback as getEncodedBytes: an unsupported encoding decodes with the platform
		// default.
		return new String(bytes);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#createReader(java.io.InputStream,java.lang.String)
	 */
	public InputStreamReader createReader(InputStream is, String fallBackEncoding) {
		InputStreamReader ret = null;
		
		// Only a non-null encoding is tried; an unsupported one leaves ret null.
		if (fallBackEncoding != null) {			
			try {
				ret = new InputStreamReader(is, fallBackEncoding);
			} catch (UnsupportedEncodingException e) {}
		}
		
		// A null ret means there was no encoding or it was rejected, so the platform default is
		// used.
		if (ret == null) {
			ret = new InputStreamReader(is);
		}
		
		return ret;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getHook(java.lang.String)
	 */
	public Hook getHook(String name) {
		return null;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getMessageReporterError()
	 */
	public String getMessageReporterError() {
		// All four reporter getters return the same empty string, so the levels cannot be told
		// apart by value.
		return EMPTY_STRING;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getMessageReporterInfo()
	 */
	public String getMessageReporterInfo() {
		return EMPTY_STRING;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getMessageReporterWarn()
	 */
	public String getMessageReporterWarn() {
		return EMPTY_STRING;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getMessageReporterDebug()
	 */
	public String getMessageReporterDebug() {
		return EMPTY_STRING;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getNewEvent(java.lang.Object)
	 */
	public IEvent getNewEvent(Object obj) {
		return null;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#newCustomTransportConfigurationImpl()
	 */
	public ICustomTransportConfiguration newCustomTransportConfigurationImpl() {
		return null;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#newMetric(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public Object newMetric(String name, String status,
			String metricDescription, String resultDetails) {
		return null;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#onEvent(java.lang.Object, com.ellelia.api.IEvent)
	 */
	public void onEvent(Object producer, IEvent event) {
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#popupMessage(java.lang.String)
	 */
	public void popupMessage(String message) {
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#readBinaryFile(java.io.File)
	 */
	public byte[] readBinaryFile(File file) {
		// Ignores the file and never touches the disk.
		return EMPTY_BYTES;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#readTextFile(java.io.File)
	 */
	public String readTextFile(File file) throws IOException {
		// Never reads the file, so the declared IOException is not thrown here.
		return EMPTY_STRING;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#report(java.lang.String, java.lang.String, java.lang.Object, int, java.lang.String)
	 */
	public void report(String view, String msg, Object source, int line,
			String help) {
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#serialize(org.w3c.dom.Document)
	 */
	public String serialize(Document doc) {
		// Returns empty text for any document, unlike createDOMStringWrapper(Document, ...), which
		// does run a Transformer.
		return EMPTY_STRING;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#setProfileRampUpTimes(java.lang.String, long[])
	 */
	public void setProfileRampUpTimes(String profileName, long[] rampUpTimesMs)
			throws Exception {
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#showMessage(java.lang.String)
	 */
	public void showMessage(String message) {
		// Prints to standard output.
		System.out.println(message);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#showMessage(java.lang.String, int, boolean)
	 */
	public void showMessage(String message, int messageType, boolean log) {
		// messageType and log are ignored, so every message prints the same way.
		System.out.println(message);
	}
	
	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#testLatency(com.ellelia.api.loadtest.output.LoadTestOutput, double, long)
	 */
	public Object testLatency(LoadTestOutput output, double maxMillis,
			long percent) {
		// No test is run; each load-test method returns null whatever the thresholds.
		return null;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#testLoss(com.ellelia.api.loadtest.output.LoadTestOutput, int)
	 */
	public Object testLoss(LoadTestOutput output, int percent) {
		return null;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#testServerTime(com.ellelia.api.loadtest.output.LoadTestOutput, double)
	 */
	public Object testServerTime(LoadTestOutput output, double maxMillis) {
		return null;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#testThroughput(com.ellelia.api.loadtest.output.LoadTestOutput, float)
	 */
	public Object testThroughput(LoadTestOutput output, float hps) {
		return null;
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#warn(java.lang.Throwable)
	 */
	public void warn(Throwable t) {
	}
	
	/**
	 * Holds one payload as bytes or as a string, whichever the constructor set, and derives the
	 * other form on demand, caching it in its field. characterEncoding is the charset for those
	 * conversions, with null meaning the platform default.
	 */
	private static final class DefaultDOMStringWrapper implements IDOMStringWrapper {
		/**
		 * Null until supplied by a constructor or filled in by getBytes.
		 */
		private byte[] bytes = null;
		/**
		 * Null until supplied by a constructor or cached by getString() or getDom().
		 */
		private String string = null;
		/**
		 * Fixed for the wrapper's life; may be null.
		 */
		private final String characterEncoding;

		DefaultDOMStringWrapper(byte[] bytes, String characterEncoding){
			this.bytes = bytes;
			this.characterEncoding = characterEncoding;
		}
		
		DefaultDOMStringWrapper(String string, String characterEncoding){
			this.string = string;
			this.characterEncoding = characterEncoding;
		}

		/**
		 * Parses the input, then re-serializes the DOM through the Document constructor with a
		 * null encoding, so the stored form is the transformer's string output.
		 */
		DefaultDOMStringWrapper(InputSource input)
				throws IOException, ParserConfigurationException, SAXException {
			// A parse failure reaches the caller, as createDOMStringWrapper declares.
			this(getDom(input), null);
		}
		
		DefaultDOMStringWrapper(Document xml, String encoding) {
			StringWriter writer = null;
			try {
				writer = new StringWriter();
				// Transformer output is collected in a StringWriter, which is closed in the
				// finally block.
				writeDocument(xml, new StreamResult(writer));
			} catch (TransformerException e) {
				// A transform failure is printed, not thrown, so the wrapper keeps whatever text
				// was written before the failure, possibly empty.
				e.printStackTrace();
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// writer is never null here, because the StringWriter is constructed before anything
			// that can throw.
			this.string = writer.toString();
			this.characterEncoding = encoding;
		}
		@Override
		public String getString() {
			// The public getter caches the decoded text in string.
			return getString(true);
		}
		@Override
		public Reader getReader() {
			Reader ret = null;
			// Bytes take priority when both forms are set, so once getBytes has run, a
			// String-built wrapper reads through the byte path.
			Object current = getCurrentObject();
			if (current instanceof String){
				// Text already in memory is read directly, with no encode and decode round trip.
				ret = new StringReader((String) current);
			} else {
				if (characterEncoding != null){
					try {
						// An unsupported encoding leaves ret null and falls through to the default
						// charset below.
						ret = new InputStreamReader(getInputStream(), characterEncoding);
					} catch (UnsupportedEncodingException e) { }
				}
				
				if (ret == null){
					ret = new InputStreamReader(getInputStream());
				}
			}
			
			return ret;
		}
		@Override
		public InputStream getInputStream() {
			// Each call returns a new stream with its own read position over the cached array; the
			// array itself is not copied.
			return new ByteArrayInputStream(getBytes());
		}

		@Override
		public String getCharacterEncoding() {
			return characterEncoding;
		}

		@Override
		public byte[] getBytes() {
			// Encodes the string only on first use and caches the result, so later calls return
			// that same array. Example: the string "é" with UTF-8 becomes two bytes and stays
			// cached.
			if (bytes == null){

				if (characterEncoding != null){
					try {
						bytes = string.getBytes(characterEncoding);
					} catch (UnsupportedEncodingException e) {}
				}
				// An unsupported encoding is reached here with bytes still null, so the platform
				// default is used.
				if (bytes == null){
					bytes = string.getBytes();					
				}
			}
			
			return bytes;
		}

		@Override
		public Document getDom() throws SAXException,
				ParserConfigurationException {
			// Uses a new namespace-aware factory on each call, with external entities and DTD
			// loading turned off before the parser is built.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	        factory.setNamespaceAware(true);
	        disableExternalEntities(factory);
	        try {
				// Parses the text form and caches it through getString(), so a byte-backed wrapper
				// is first decoded with characterEncoding.
				return factory.newDocumentBuilder().parse(
						new InputSource(new StringReader(getString())));
			} catch (IOException e) {
				// getDom does not declare IOException, so a reader failure is wrapped in a
				// SAXException.
				throw new SAXException(e);
			}
		}

		/**
		 * setInternalString chooses whether a decoded value is cached; toString passes false, so
		 * printing leaves the state unchanged.
		 */
		private String getString(boolean setInternalString) {
			String tmpString = string;
			
			if (tmpString == null){
				if (characterEncoding != null){
					try {
						tmpString = new String(bytes, characterEncoding);
					} catch (UnsupportedEncodingException e) {}
				}

				// A null or unsupported encoding leaves tmpString null, so the bytes are decoded
				// with the platform default.
				if (tmpString == null){
					tmpString = new String(bytes);					
				}
				
				if (setInternalString){
					string = tmpString;
				}
			}
			
			return tmpString;

		}
		
		public String toString(){
			if (string == null){
				// No caching here: while string is null, decoding runs again on every toString
				// call.
				return getString(false);
			}
			return string;
		}

		private Object getCurrentObject(){
			// Checks bytes first and returns null only if neither form is set.
			Object obj = bytes;
			if (obj == null){
				obj = string;
			}
			return obj;
		}
		
		private static void writeDocument(final Document doc, final Result result) throws TransformerException {
			
			final DOMSource domSource = new DOMSource(doc);
			// A new identity transformer with no output properties is built per call.
			final Transformer transformer = TransformerFactory.newInstance().newTransformer();			
			transformer.transform(domSource, result);
			
		}	

		/**
		 * Parses the given input source and returns a 
		 * document DOM 
		 * @param is 
		 * @return
		 * 		Document representing the parsed 
		 * 		input source
		 */
		private static Document getDom(InputSource is)
				throws IOException, ParserConfigurationException, SAXException {
	        // Same parser setup as getDom(): namespace-aware, with external entities disabled.
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	        factory.setNamespaceAware(true);
	        disableExternalEntities(factory);
	        
			// Parse errors surface as SAXException to the constructor and on to the caller.
			return factory.newDocumentBuilder().parse(is);
		}

		/**
		 * Keeps the parser from resolving external entities and DTDs.
		 */
		private static void disableExternalEntities(DocumentBuilderFactory factory) {
			// The three features are set in order inside one try, so a parser that rejects one
			// skips the ones after it.
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException e) {
				// feature not supported by this parser
			}
		}
	}
}
