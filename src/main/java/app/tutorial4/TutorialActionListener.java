/*
 * Passes a tutorial page's action text to the callback on tap; it does nothing without a callback
 * or an action.
 */
package app.tutorial4;

import android.view.View;

import app.tutorial2.TextCallback;

import com.albedor.android.mbanking.feature.tutorial.model.TutorialModel;

public final class TutorialActionListener implements View.OnClickListener {
    public final TextCallback handler;
    public final TutorialModel model;

    public TutorialActionListener(TutorialModel model, TextCallback handler) {
        this.handler = handler;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // model itself is not null-checked, so it must be set.
        if (handler != null && model.getAction() != null) {
            handler.onText(model.getAction());
        }
    }
}
