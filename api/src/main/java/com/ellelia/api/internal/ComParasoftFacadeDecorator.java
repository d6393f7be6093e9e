/*
 * Forwards every call of the facade interface, unchanged, to a wrapped facade given at
 * construction. Each method passes its arguments straight through, returns whatever the wrapped
 * facade returns (including null) and lets its declared checked exceptions propagate. A subclass
 * can override just the methods it wants to change, and the rest still reach the wrapped facade.
 * The wrapped facade can also be reached through the protected field. No state is kept beyond that
 * one reference.
 */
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
 * A decorator class for {@link IComParasoftFacade}.
 */
public class ComParasoftFacadeDecorator implements IComParasoftFacade {

	/**
	 * Target of every forwarded call, protected so a subclass can run the wrapped behaviour around
	 * its own. It is assigned only in the constructor within this class.
	 */
	protected IComParasoftFacade _decorated;

	/**
	 * 	Construct a {@link ComParasoftFacadeDecorator} with the given {@link IComParasoftFacade}
	 * 
	 * @param decorated
	 * 		The {@link IComParasoftFacade} to decorate
	 */
	public ComParasoftFacadeDecorator(IComParasoftFacade decorated) {
		// There is no null check: a null facade is accepted here, and each forwarded call then
		// throws NullPointerException.
		_decorated = decorated;
	}

	/**
	 * Passes the context argument through untouched; this class adds no header handling of its
	 * own.
	 */
	public void addHttpHeader(String headerName, String headerValue, Context context) {
		_decorated.addHttpHeader(headerName, headerValue, context);
	}
	
	public IByteStringWrapper createByteStringWrapper(byte[] data, String encoding) {
		// Both the byte and String overloads forward the encoding unchanged, so choosing and
		// applying any fallback encoding is up to the wrapped facade.
		return _decorated.createByteStringWrapper(data, encoding); 
	}

	public IByteStringWrapper createByteStringWrapper(String data, String encoding) {
		return _decorated.createByteStringWrapper(data, encoding);
	}

	public IDOMStringWrapper createDOMStringWrapper(Document xml, String encoding) {
		return _decorated.createDOMStringWrapper(xml, encoding);
	}

	public IDOMStringWrapper createDOMStringWrapper(InputSource input)
			throws IOException, ParserConfigurationException, SAXException {
		// IOException, ParserConfigurationException and SAXException from parsing are rethrown to
		// the caller, not caught here.
		return _decorated.createDOMStringWrapper(input);
	}

	public IDOMStringWrapper createDOMStringWrapper(String data, String encoding) {
		return _decorated.createDOMStringWrapper(data, encoding);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#execute(java.lang.String)
	 */
	public void execute(String command) {
		// Nothing is returned, so any reporting of the command's errors happens inside the wrapped
		// facade.
		_decorated.execute(command);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getAction(java.lang.String)
	 */
	public Action getAction(String name) {
		// May return null when the wrapped facade finds no action of that name.
		return _decorated.getAction(name);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getConnection(java.lang.String,
	 * java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	public Connection getConnection(String driverName, String url, String user,
		String password) throws SQLException {
		// Credentials go straight to the wrapped facade, and a SQLException it throws reaches the
		// caller unchanged.
		return _decorated.getConnection(driverName, url, user, password);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getContext()
	 */
	public ScriptingContext getContext() {
		// Whether a new or shared context comes back is decided by the wrapped facade; this class
		// stores neither.
		return _decorated.getContext();
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getDriver(java.lang.String)
	 */
	public Driver getDriver(String driverName) throws SQLException {
		// A SQLException from looking up the driver propagates unchanged.
		return _decorated.getDriver(driverName);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getEncodedBytes(java.lang.String,
	 * java.lang.String)
	 */
	public byte[] getEncodedBytes(String str, String encoding) {
		// What happens for a null string or an unsupported encoding is decided by the wrapped
		// facade, not here.
		return _decorated.getEncodedBytes(str, encoding);
	}
	
	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getEncodedString(byte[],
	 * java.lang.String)
	 */
	public String getEncodedString(byte[] bytes, String encoding) {
		return _decorated.getEncodedString(bytes, encoding);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#createReader(java.io.InputStream,java.lang.String)
	 */
	public InputStreamReader createReader(InputStream is, String fallBackEncoding) {
		// This class keeps no reference to the returned reader, so closing it falls to the caller.
		return _decorated.createReader(is, fallBackEncoding);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getHook(java.lang.String)
	 */
	public Hook getHook(String name) {
		return _decorated.getHook(name);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getMessageReporterError()
	 */
	public String getMessageReporterError() {
		// The four reporter-string getters forward separately, so a subclass can override one
		// level without touching the others.
		return _decorated.getMessageReporterError();
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getMessageReporterInfo()
	 */
	public String getMessageReporterInfo() {
		return _decorated.getMessageReporterInfo();
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getMessageReporterWarn()
	 */
	public String getMessageReporterWarn() {
		return _decorated.getMessageReporterWarn();
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getMessageReporterDebug()
	 */
	public String getMessageReporterDebug() {
		return _decorated.getMessageReporterDebug();
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#getNewEvent(java.lang.Object)
	 */
	public IEvent getNewEvent(Object obj) {
		return _decorated.getNewEvent(obj);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#newCustomTransportConfigurationImpl()
	 */
	public ICustomTransportConfiguration newCustomTransportConfigurationImpl() {
		// Each call forwards, so whether a fresh configuration is built per call depends on the
		// wrapped facade.
		return _decorated.newCustomTransportConfigurationImpl();
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#newMetric(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public Object newMetric(String name, String status,
			String metricDescription, String resultDetails) {
		// The metric comes back as a plain Object; callers need the wrapped facade's concrete type
		// to use it.
		return _decorated.newMetric(name, status, metricDescription, resultDetails);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#onEvent(java.lang.Object, com.ellelia.api.IEvent)
	 */
	public void onEvent(Object producer, IEvent event) {
		_decorated.onEvent(producer, event);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#popupMessage(java.lang.String)
	 */
	public void popupMessage(String message) {
		_decorated.popupMessage(message);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#readBinaryFile(java.io.File)
	 */
	public byte[] readBinaryFile(File file) {
		return _decorated.readBinaryFile(file);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#readTextFile(java.io.File)
	 */
	public String readTextFile(File file) throws IOException {
		// An IOException from reading propagates, since this method declares it too.
		return _decorated.readTextFile(file);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#report(java.lang.String, java.lang.String, java.lang.Object, int, java.lang.String)
	 */
	public void report(String view, String msg, Object source, int line,
			String help) {
		// The line number is handed on as given, with no range check.
		_decorated.report(view, msg, source, line, help);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#serialize(org.w3c.dom.Document)
	 */
	public String serialize(Document doc) {
		return _decorated.serialize(doc);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#setProfileRampUpTimes(java.lang.String, long[])
	 */
	public void setProfileRampUpTimes(String profileName, long[] rampUpTimesMs)
			throws Exception {
		// Declares Exception, so anything the wrapped facade throws while setting ramp-up times
		// reaches the caller.
		_decorated.setProfileRampUpTimes(profileName, rampUpTimesMs);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#showMessage(java.lang.String)
	 */
	public void showMessage(String message) {
		// The two showMessage overloads forward separately; overriding one leaves the other going
		// straight to the wrapped facade.
		_decorated.showMessage(message);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#showMessage(java.lang.String, int, boolean)
	 */
	public void showMessage(String message, int messageType, boolean log) {
		_decorated.showMessage(message, messageType, log);
	}
	
	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#testLatency(com.ellelia.api.loadtest.output.LoadTestOutput, double, long)
	 */
	public Object testLatency(LoadTestOutput output, double maxMillis, long percent) {
		// Threshold arguments reach the wrapped facade unchanged; percent and maxMillis get no
		// range check here.
		return _decorated.testLatency(output, maxMillis, percent);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#testLoss(com.ellelia.api.loadtest.output.LoadTestOutput, int)
	 */
	public Object testLoss(LoadTestOutput output, int percent) {
		return _decorated.testLoss(output, percent);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#testServerTime(com.ellelia.api.loadtest.output.LoadTestOutput, double)
	 */
	public Object testServerTime(LoadTestOutput output, double maxMillis) {
		return _decorated.testServerTime(output, maxMillis);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#testThroughput(com.ellelia.api.loadtest.output.LoadTestOutput, float)
	 */
	public Object testThroughput(LoadTestOutput output, float hps) {
		return _decorated.testThroughput(output, hps);
	}

	/*
	 * @see com.ellelia.api.internal.IComParasoftFacade#warn(java.lang.Throwable)
	 */
	public void warn(Throwable t) {
		// Hands the throwable on without rethrowing it here.
		_decorated.warn(t);
	}
	
}
