/*
 * Sets up a collapsing-toolbar screen that hosts a tabbed pager of document pages. initViews sets
 * the layout resources first, then builds the pager and its adapter. It then binds the tab bar to
 * the pager and gives each tab a custom view whose title comes from AccountTabConstants.TAB_IDS,
 * uppercased when the app config flag is set.
 */
package com.albedor.android.mbanking.feature.documents.ui

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.base.BaseApplication
import com.google.android.material.tabs.TabLayout
import com.albedor.android.mbanking.feature.documents.ui.main.DocumentsPagerAdapter
import app.ui.host.CollapsingToolbarActivity
import resources.R
import tabs.AccountTabConstants
import java.util.Locale

class DocumentsActivity : CollapsingToolbarActivity() {

  lateinit var viewPager: ViewPager

    override fun getFeatureName(): String = "documents"

    override fun initViews() {
        // The layouts are set before super.initViews() so that the later findViewById calls work
        // on these layouts.
        setLayoutResources(R.layout.activity_documents, 0, R.layout.collapsing_toolbar, R.layout.documents_tab_bar)
        super.initViews()

        setHomeIndicator(R.drawable.ic_arrow_back)

        val title = resources.getString(R.string.documents_title)
    setTitle(title)
    setSecondaryTitle(title)
    viewPager = findViewById<ViewPager>(R.id.view_pager
    ).apply {
      // Keeps two pages on each side of the current one alive, so moving between nearby tabs does
      // not rebuild them.
      offscreenPageLimit = 2
      adapter = DocumentsPagerAdapter(supportFragmentManager, this@DocumentsActivity)
    }

    val useAllCaps =
        BaseApplication.getInstance().getConfig()!!.getBoolean("useAllCapsTabs")


    findViewById<TabLayout>(R.id.tabs).apply {
      setTabGravity(TabLayout.GRAVITY_FILL)
      setupWithViewPager(viewPager)
      // The tab count follows the adapter, so TAB_IDS needs at least that many entries or the
      // index lookup throws.
      for (i in 0 until getTabCount()) {
        val tab = getTabAt(i)
        tab?.setCustomView(R.layout.documents_tab)
        var tabTitle = this@DocumentsActivity.resources.getString(AccountTabConstants.TAB_IDS[i])
        if (useAllCaps) {
          // Locale.ROOT keeps the uppercasing the same whatever the device language is.
          tabTitle = tabTitle.uppercase(Locale.ROOT)
        }
        val tabView = tab?.customView
        (tabView?.findViewById<View>(R.id.tab_title) as TextView?)?.setText(tabTitle)
      }
    }
  }

  override fun getHomeIconResource(): Int = R.drawable.ic_arrow_back
}
