/*
 * Implements the scripting context with no storage and no behaviour: getters return null, setValue
 * returns false and getDataSourceRowIndex returns zero. The report methods and clear do nothing.
 * Nothing is kept between calls, so a value given to put or setValue cannot be read back, and
 * every lookup of a parent, named or typed context returns null.
 */
package com.ellelia.api.internal;

import com.ellelia.api.Context;
import com.ellelia.api.IEvent;
import com.ellelia.api.ScriptingContext;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DefaultScriptingContext implements ScriptingContext {

	/*
	 * @see com.ellelia.api.Context#getParentContext()
	 */
	public Context getParentContext() {
		// With no parent, walking up from this context stops at once.
		return null;
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#getContextContaining(java.lang.String)
	 */
	public Context getContextContaining(String key) {
		// No context ever contains a key, since nothing is stored.
		return null;
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#getNamedContext(java.lang.String)
	 */
	public Context getNamedContext(String name) {
		return null;
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#getContext(java.lang.String)
	 */
	public Context getContext(String type) {
		return null;
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#getContextType()
	 */
	public String getContextType() {
		return null;
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#getContextName()
	 */
	public String getContextName() {
		return null;
	}

	/*
	 * @see com.ellelia.api.Context#clear()
	 */
	public void clear() {
	}

	/*
	 * @see com.ellelia.api.Context#get(java.lang.String)
	 */
	public Object get(String key) {
		// Lookups always miss, whether or not put was called with the same key.
		return null;
	}

	/*
	 * @see com.ellelia.api.Context#get(java.lang.String, boolean)
	 */
	public Object get(String key, boolean fromProject) {
		return null;
	}

	/*
	 * @see com.ellelia.api.Context#put(java.lang.String, java.lang.Object)
	 */
	public Object put(String key, Object value) {
		// Stores nothing and always returns null as the previous value.
		return null;
	}

	/*
	 * @see com.ellelia.api.Context#put(java.lang.String, java.lang.Object, boolean)
	 */
	public Object put(String key, Object value, boolean inProject) {
		return null;
	}

	/*
	 * @see com.ellelia.api.Context#getKeys()
	 */
	public Iterator<String> getKeys() {
		// Returns null rather than an empty iterator, so callers must check before iterating.
		return null;
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#getEnvironmentVariableValue(java.lang.String)
	 */
	public String getEnvironmentVariableValue(String name) {
		// Every environment variable reads as null, whatever the name.
		return null;
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#getValue(java.lang.String, java.lang.String)
	 */
	public String getValue(String dataSourceName, String columnName)
			throws IOException {
		// Declares IOException but never throws it; the result is null for every data source and
		// column.
		return null;
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#getValues(java.lang.String, java.lang.String)
	 */
	public List<String> getValues(String dataSourceName, String columnName)
			throws IOException {
		// Null, not an empty list, for every data source and column.
		return null;
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#report(java.lang.String)
	 */
	public void report(String message) {
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#report(java.lang.String, java.lang.String)
	 */
	public void report(String message, String details) {
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#report(com.ellelia.api.IEvent)
	 */
	public void report(IEvent event) {
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#reportEvent(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void reportEvent(String message, String source, String type) {
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#reportEvent(java.lang.String, java.lang.String)
	 */
	public void reportEvent(String message, String type) {
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#getValue(java.lang.String)
	 */
	public String getValue(String variableName) {
		return null;
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#setValue(java.lang.String, java.lang.String)
	 */
	public boolean setValue(String variableName, String value) {
		// Returns false on every call, since nothing is stored.
		return false;
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#getAbsolutePathFile(java.lang.String)
	 */
	public File getAbsolutePathFile(String fileName) {
		// No path is resolved; every file name gives null.
		return null;
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#getGeneratedDataSourceValues()
	 */
	public Map<String, String> getGeneratedDataSourceValues() {
		// Null, not an empty map.
		return null;
	}

	/*
	 * @see com.ellelia.api.ScriptingContext#getDataSourceRowIndex()
	 */
	public int getDataSourceRowIndex() {
		// Always zero, whatever data source is in use.
		return 0;
	}

}
