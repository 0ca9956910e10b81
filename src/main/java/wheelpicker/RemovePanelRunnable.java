/*
 * Detaches the panel from the activity's content and clears animating, so a later hide can start
 * again.
 */
package wheelpicker;

public final class RemovePanelRunnable implements Runnable
{
    public final PanelAnimationListener listener;

    public RemovePanelRunnable(PanelAnimationListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        PickerPanel panel = this.listener.panel;
        panel.contentRoot.removeView(panel.panelView);
        this.listener.panel.animating = false;
    }
}
