package app.common;

/*****************************************************************************************
 *   
 *   The date selection listener for the date picker.  
 *
 *   DateSelectionListener
 *
 *****************************************************************************************/
public interface DateSelectionListener
{
    
    /**
     * Receives the picked date as already formatted text, not as a Date.
     */
    public void onDateSelected(String formattedDate);
    
}
