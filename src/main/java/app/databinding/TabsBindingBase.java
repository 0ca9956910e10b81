/*
 * Abstract data binding for a tabbed layout that holds typed references to its views: an outer
 * frame, a relative-layout header with start, end and title texts, a linear content area and a
 * Material TabLayout. The constructor hands the binding component, root view and local field count
 * to ViewDataBinding and stores each view in a final field, so callers reach the views without
 * looking them up.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Base binding of the tabs layout: a header with title and start/end texts, the tabs and the
 * content below them.
 */
public abstract class TabsBindingBase extends ViewDataBinding {

    @NonNull
    public final FrameLayout tabsFrame;
    @NonNull
    public final TextView headerStartText;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView headerEndText;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TabLayout tabLayout;

    public TabsBindingBase(Object bindingComponent, View root, int localFieldCount,
                           FrameLayout tabsFrame, TextView headerStartText, RelativeLayout headerLayout,
                           TextView headerEndText, TextView headerTitle, LinearLayout contentLayout,
                           TabLayout tabLayout) {
        // ViewDataBinding keeps the root view and sizes its tracking of observable local fields
        // from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.tabsFrame = tabsFrame;
        this.headerStartText = headerStartText;
        this.headerLayout = headerLayout;
        this.headerEndText = headerEndText;
        this.headerTitle = headerTitle;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
    }
}
