/*
 * Sets an EditText's background tint from its validity and focus, using one of two palettes:
 * default or highlight. An invalid state always wins over focus. The valid cases use the neutral
 * tint, except a focused field in the highlight palette, which gets its own focused tint.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import app.resources.ColorRes;

public abstract class EditTextTintUtils {

   public static void applyDefaultTint(EditText editText, Boolean isInvalid) {
      // isInvalid is unboxed here, so a null Boolean throws NullPointerException.
      if (isInvalid) {
         editText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(editText.getContext(), ColorRes.defaultInvalidTint)));
      } else if (editText.hasFocus()) {
         editText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(editText.getContext(), ColorRes.neutralTint)));
      } else {
         editText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(editText.getContext(), ColorRes.neutralTint)));
      }
   }

   public static void applyHighlightTint(EditText editText, Boolean isInvalid) {
      if (isInvalid) {
         editText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(editText.getContext(), ColorRes.highlightInvalidTint)));
      } else if (editText.hasFocus()) {
         // Only the highlight palette gives a focused valid field a different tint from an
         // unfocused one.
         editText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(editText.getContext(), ColorRes.highlightFocusedTint)));
      } else {
         editText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(editText.getContext(), ColorRes.neutralTint)));
      }
   }
}
