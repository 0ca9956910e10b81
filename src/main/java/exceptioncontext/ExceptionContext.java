package exceptioncontext;

import java.util.List;
import java.util.Set;

/**
 * Defines methods to attach context information to exceptions and retrieving them later on.
 */
public interface ExceptionContext {

	/**
	 * Add a contextual information entry.
	 * 
	 * @param label the label of the contextual information to add entry.
	 * @param value the contextual value.
	 * @return the exception context.
	 */
	ExceptionContext addContextValue(String label, Object value);

	/**
	 * Set a contextual information.
	 * 
	 * @param label the label of the contextual information to set value.
	 * @param value the contextual value.
	 * @return the exception context.
	 */
	ExceptionContext setContextValue(String label, Object value);

	/**
	 * Get all labels for contextual information.
	 * 
	 * @return the labels for the contextual information.
	 */
	Set getContextLabels();

	/**
	 * Get all contextual information entries.
	 * 
	 * @return the contextual information entries.
	 */
	List getContextEntries();

	/**
	 * Get all contextual values for a label.
	 * 
	 * @param label the label of the contextual information.
	 * @return the contextual values.
	 */
	List getContextValues(String label);

	/**
	 * Get the first contextual value.
	 * 
	 * @param label the label of the contextual information.
	 * @return the first contextual value.
	 */
	Object getFirstContextValue(String label);

	/**
	 * Get a generated textual representation of the contextual information.
	 * 
	 * @param entrySeparator the separator between multiple contextual information entries.
	 * @return the text.
	 */
	String getFormattedExceptionMessage(String entrySeparator);

}
