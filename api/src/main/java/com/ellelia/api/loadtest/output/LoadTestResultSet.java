package com.ellelia.api.loadtest.output;

import java.util.Map;

/**
 * This class defines the interface for a Merged Output object. This
 * object is derived from Interval Output and is the same as the result set
 * displayed by the <code>Test Details</code> block in a typical
 * <code>Results</code> window.
 */
public interface LoadTestResultSet {
    
    /**
     * Resets the row iterator.
     */
    public void resetRowIterator();
    
    /**
     * Returns whether the row iterator has another row.
     * @return true if the row iterator has another row, false otherwise.
     */
    public boolean hasNextRow();
    
    /**
     * Retrieves the row currently indicated by the row iterator.
     * @return Map representing a row with the attribute key and its
     *         corresponding value. null if no such row exists.
     */
    public Map nextRow();

}
