/*
 * Web view activity base that supplies the webview layout and the navigation menu, passing both to
 * configureView before the parent's view setup runs.
 */
package app.navigation2;

import app.base.BaseWebActivity;

import com.bcge.android.mbanking.R;

public abstract class BaseWebViewActivity extends BaseWebActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.webview_activity;
    }

    @Override
    public void initViews() {
        configureView(getLayoutResId(), 0, getMenuId(), getMenuId());
        super.initViews();
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_with_navigation_webview;
    }
}
