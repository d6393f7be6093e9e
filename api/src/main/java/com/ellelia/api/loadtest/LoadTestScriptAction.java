package com.ellelia.api.loadtest;

/**
 * This class is used by a script to communicate information with the tool during
 * tool scripts and virtual test scripts.
 * <p>
 * When a script encounters an exception or some other error condition that needs to
 * be immediately reported, a script defines a LoadTestScriptAction with the appropriate
 * action and description values:
 * <pre>
 *   onCompleteScriptAction.setActionType(
 *     LoadTestScriptAction.ACTION_STOP);
 *   onCompleteScriptAction.setActionDescription(
 *     exceptionOccured.toString());
 * </pre>
 * The LoadTestScriptAction is returned as a parameter in the script's complete method, where
 * the tool can react based on the reported information.
 *
 */
public class LoadTestScriptAction {
    
    /* Private range declaration for boundary check */
    /** the minimum accepted value for the constructor. This is set to ACTION_NONE */
    private static final int ACTION_MIN = 0; //ACTION_NONE
    /** the maximum accepted value for the constructor. This is set to ACTION_STOP */
    private static final int ACTION_MAX = 1; //ACTION_STOP
    
    /** initializes the ScriptAction to do nothing (ie. no results reported) */
    public static final int ACTION_NONE  = 0;
    /** abort (stop) the virtual test immediately and report results */
    public static final int ACTION_STOP  = 1;
    
    /** the current action type */
    protected int type = ACTION_NONE;
    /** the current action description */
    protected String description;
    
    /**
     * Creates a new LoadTestScriptAction, initializing the action type to a known
     * value. An action type outside the allowed range is ignored.
     * @param type the action type
     * @param desc additional information needed to report with the action type
     */
    public LoadTestScriptAction(int type, String desc) {
        // Goes through the setter so the range check applies. An out-of-range type leaves the
        // field at its initial ACTION_NONE, e.g. new LoadTestScriptAction(5, "x") ends up with
        // type 0 and description "x".
        setActionType(type);
        setActionDescription(desc);
    }
    
    /**
     * Returns the action type
     * @return the action type
     */
    public int getActionType() {
        return type;
    }
    
    /**
     * Sets the action type to a known value. An action type outside the allowed
     * range is ignored.
     * @param t the action type
     */
    public void setActionType(int t) {
        //if any type we don't recognize, don't do anything.
        if ((t<ACTION_MIN) || (t>ACTION_MAX)) return;
        
        // Reached only for 0..1 (ACTION_MIN..ACTION_MAX). A new ACTION_ constant is silently
        // dropped unless ACTION_MAX is raised to cover it.
        this.type = t;
    }
    
    /**
     * Returns additional description information associated with the action type.
     * @return action description
     */
    public String getActionDescription() {
        // Null until a description is set, or if null was passed.
        return description;
    }
    
    /**
     * Sets additional information to be reported with the action. At a minimum a
     * short description should be reported. This is for information purposes only.
     * @param desc action description
     */
    public void setActionDescription(String desc) {
        // Stored as given, with no null or length check.
        this.description = desc;
    }
}
