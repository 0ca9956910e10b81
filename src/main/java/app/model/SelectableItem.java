/*
 * List row with four corner texts, each wrapped in an AccessibilityText, plus selection, checked
 * and radio-button visibility flags. DetailViewHolder reads the four texts and paints the selected
 * background from isSelected. Each corner has two getters: one returns the wrapper and the other
 * its plain text.
 */
package app.model;

import com.albedor.android.mbanking.base.utils.model.AccessibilityText;

public class SelectableItem implements Item2 {

    private AccessibilityText topLeftText;

    private AccessibilityText topRightText;

    private AccessibilityText bottomLeftText;

    private AccessibilityText bottomRightText;

    private boolean isSelected;

    /**
     * Radio buttons start visible. Selected and checked start false and are set separately.
     */
    private boolean isRadioButtonVisibe = true;

    private boolean isSection;
    private boolean checked;

    /**
     * Arguments run top-left, bottom-left, top-right, bottom-right: new SelectableItem("A", "B",
     * "C", "D", false) puts B at bottom left and C at top right.
     */
    public SelectableItem(final String topLeftText, final String bottomLeftText,
                          final String topRightText, final String bottomRightText, boolean isSection) {
        this.topLeftText = new AccessibilityText(topLeftText);
        this.bottomLeftText = new AccessibilityText(bottomLeftText);
        this.topRightText = new AccessibilityText(topRightText);
        this.bottomRightText = new AccessibilityText(bottomRightText);
        this.isSection = isSection;
    }

    /**
     * Takes ready-made wrappers in the same corner order and always builds a non-section item; a
     * null wrapper here makes its plain-text getter throw NullPointerException.
     */
    public SelectableItem(final AccessibilityText topLeftText,
                          final AccessibilityText bottomLeftText, final AccessibilityText topRightText, final AccessibilityText bottomRightText) {
        this.topLeftText = topLeftText;
        this.bottomLeftText = bottomLeftText;
        this.topRightText = topRightText;
        this.bottomRightText = bottomRightText;
        isSection = false;
    }

    public AccessibilityText getBottomLeft() {
        return bottomLeftText;
    }

    public String getBottomLeftText() {
        return bottomLeftText.getText();
    }

    public AccessibilityText getBottomRight() {
        return bottomRightText;
    }

    public String getBottomRightText() {
        return bottomRightText.getText();
    }

    public AccessibilityText getTopLeft() {
        return topLeftText;
    }

    public String getTopLeftText() {
        return topLeftText.getText();
    }

    public AccessibilityText getTopRight() {
        return topRightText;
    }

    public String getTopRightText() {
        return topRightText.getText();
    }

    @Override
    public boolean isSection() {
        return isSection;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(final boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isRadioButtonVisibe() {
        return isRadioButtonVisibe;
    }

    public void setRadioButtonVisibe(final boolean isRadioButtonVisibe) {
        this.isRadioButtonVisibe = isRadioButtonVisibe;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean isChecked) {
        checked = isChecked;
    }
}
