package com.ellelia.api;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The context handed to a script: its values, data sources, variables and reporting.
 */
public interface ScriptingContext extends Context {

	/**
	 * Returns the nearest context that holds the given key.
	 */
	public Context getContextContaining(String key);

	/**
	 * Returns the context of the given name.
	 */
	public Context getNamedContext(String name);

	/**
	 * Returns the nearest context of the given type.
	 */
	public Context getContext(String type);

	/**
	 * Returns the type of this context.
	 */
	public String getContextType();

	/**
	 * Returns the name of this context.
	 */
	public String getContextName();

	/**
	 * Returns the value of the given environment variable.
	 */
	public String getEnvironmentVariableValue(String name);

	/**
	 * Returns the current value of a data source column.
	 */
	public String getValue(String dataSourceName, String columnName) throws IOException;

	/**
	 * Returns every value of a data source column.
	 */
	public List<String> getValues(String dataSourceName, String columnName) throws IOException;

	/**
	 * Reports a message.
	 */
	public void report(String message);

	/**
	 * Reports a message with its details.
	 */
	public void report(String message, String details);

	/**
	 * Reports an event.
	 */
	public void report(IEvent event);

	/**
	 * Reports an event of the given type from the given source.
	 */
	public void reportEvent(String message, String source, String type);

	/**
	 * Reports an event of the given type.
	 */
	public void reportEvent(String message, String type);

	/**
	 * Returns the value of a variable.
	 */
	public String getValue(String variableName);

	/**
	 * Sets the value of a variable.
	 * @return whether the value was stored
	 */
	public boolean setValue(String variableName, String value);

	/**
	 * Resolves a file name to an absolute path.
	 */
	public File getAbsolutePathFile(String fileName);

	/**
	 * Returns the values of the generated data source, by column.
	 */
	public Map<String, String> getGeneratedDataSourceValues();

	/**
	 * Returns the index of the current data source row.
	 */
	public int getDataSourceRowIndex();
}
