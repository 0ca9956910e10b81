/*
 * Sets a SwitchCompat's checked state only when it differs from the current state.
 */
@file:JvmName("SwitchBindingsKt")

package widgets.binding

import androidx.appcompat.widget.SwitchCompat

fun setCheckedIfChanged(view: SwitchCompat, checked: Boolean) {
    if (view.isChecked != checked) {
        view.isChecked = checked
    }
}
