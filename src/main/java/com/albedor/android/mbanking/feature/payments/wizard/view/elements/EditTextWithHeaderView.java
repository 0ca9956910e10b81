/*
 * Composite input row that inflates a header label, a text field and a hint into itself, then lets
 * callers fill and configure them. The constructor looks up the three child views once and keeps
 * them in final fields, so bind, setCharset and setupListeners all act on the same field. When the
 * header text is blank, bind hides the whole row instead of filling it.
 */
package com.albedor.android.mbanking.feature.payments.wizard.view.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.StringIds;
import app.resources.ViewIds;

import app.payments.InputFilterWatcher;
import app.payments.context.TouchInterceptListener;

import org.apache.commons.lang3.StringUtils;

import inputs.ActivityFutureCallback;
import payments.inputs.TextChangeListener;

public class EditTextWithHeaderView extends LinearLayout {
   public TextChangeListener listener;
   public final TextView header;
   public final EditText input;
   public final TextView hint;

   public EditTextWithHeaderView(Context context, AttributeSet attrs) {
      super(context, attrs);
      inflate(this.getContext(), StringIds.edit_text_with_header_view, this);
      this.header = findViewById(ViewIds.header_text);
      this.input = findViewById(ViewIds.input_field);
      this.hint = findViewById(ViewIds.hint_text);
   }

   /**
    * Input text and editability are applied only inside the non-blank branch, so a row with a
    * blank or null header keeps whatever the field held before and is just set to GONE. Focusable,
    * focusable-in-touch-mode and clickable are set together so that one flag switches the field
    * between editable and read-only.
    */
   public final void bind(String headerText, String inputText, boolean editable, boolean headerAllCaps) {
      if (StringUtils.isNotBlank(headerText)) {
         this.header.setText(headerText);
         this.header.setAllCaps(headerAllCaps);
         this.input.setText(inputText);
         this.input.setFocusable(editable);
         this.input.setFocusableInTouchMode(editable);
         this.input.setClickable(editable);
      } else {
         this.setVisibility(View.GONE);
      }

   }

   /**
    * Each call adds another watcher rather than replacing the earlier one, so calling it twice
    * stacks two watchers on the field. For example, a charset of "0123456789" reaches the watcher
    * as "0123456789\n".
    */
   public void setCharset(String charset) {
      EditText editText = this.input;
      // line breaks are always allowed in addition to the given characters
      charset = charset + "\n";
      editText.addTextChangedListener(new InputFilterWatcher(editText, charset));
   }

   public void setListener(TextChangeListener listener) {
      this.listener = listener;
   }

   /**
    * The text watcher receives this view together with fieldId. Repeated calls add further text
    * watchers, while the touch listener is replaced.
    */
   public void setupListeners(int fieldId) {
      this.input.setOnTouchListener(new TouchInterceptListener(this.input));
      this.input.addTextChangedListener(new ActivityFutureCallback(this, fieldId));
   }
}
