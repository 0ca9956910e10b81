package app.payments.context;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Touch listener that keeps the parent from intercepting touches on the EditText until the touch is released.
 */
public final class TouchInterceptListener implements View.OnTouchListener
{
	public final EditText editText;
	
	public TouchInterceptListener(EditText editText)
	{
		this.editText = editText;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (editText != null)
		{
			// Disallow the touch request for parent scroll on touch of child view
			editText.getParent().requestDisallowInterceptTouchEvent(true);
			// ACTION_MASK strips the pointer index bits, so the comparison matches UP regardless
			// of which pointer raised it.
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
			{
				// Allow the touch request from the parent scroll again once the touch is released
				editText.getParent().requestDisallowInterceptTouchEvent(false);
			}
		}
		// Returning false leaves the event to the EditText, so its own cursor handling and
		// scrolling still run.
		return false;
	}
}
