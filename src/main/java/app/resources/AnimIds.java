/*
 * Gives the R class's animation resources the names the code uses. Every field is an R.anim id,
 * not an Animation; it is loaded with AnimationUtils.loadAnimation or passed to a transition call.
 */
package app.resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class AnimIds {

    public static final int SLIDE_IN = R.anim.slide_in;
    public static final int SLIDE_OUT = R.anim.slide_out;
    public static final int SLIDE_OUT_BACK = R.anim.slide_out_back;
    public static final int STANDARD = R.anim.standard;
    /**
     * Several ids come as enter and exit pairs, such as closeEnter and closeExit.
     * Activity.overridePendingTransition takes the enter animation first and the exit one second,
     * so swapping them plays each on the wrong activity.
     */
    public static final int closeEnter = R.anim.close_enter;
    public static final int closeExit = R.anim.close_exit;
    public static final int fadeIn = R.anim.fade_in;
    public static final int fading_out = R.anim.fading_out;
    public static final int finish_enter = R.anim.finish_enter;
    public static final int finish_exit = R.anim.finish_exit;
    public static final int hidePanel = R.anim.hide_panel;
    public static final int loginTransition = R.anim.login_transition;
    public static final int screenTransition = R.anim.screen_transition;
    public static final int showPanel = R.anim.show_panel;
    public static final int sliding_down = R.anim.sliding_down;
    public static final int transition = R.anim.transition;
    public static final int transitionEnter = R.anim.transition_enter;
    public static final int transitionExit = R.anim.transition_exit;
    public static final int tutorial_exit = R.anim.tutorial_exit;
    public static final int wizardCloseEnter = R.anim.wizard_close_enter;
    public static final int wizardCloseExit = R.anim.wizard_close_exit;
}
