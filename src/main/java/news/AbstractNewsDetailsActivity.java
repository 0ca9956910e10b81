/*
 * Shows one news item in a web view. The item arrives as an intent extra, and its fields are put
 * into a map and rendered through a shared Mustache template. The resulting HTML is then loaded
 * into the page. The other overrides are fixed settings for the base web activity, and the news
 * feature's displayLogoInActionBar flag drives the action-bar logo and the title.
 */
package news;

import android.os.Bundle;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.feature.news.model.Item;
import com.samskivert.mustache.Template;

import java.util.HashMap;
import java.util.Map;

import app.base.BaseApplication;
import app.base.BaseWebActivity;

import ids.CardsDataStore;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractNewsDetailsActivity extends BaseWebActivity {

	/**
	 * Compiled once when the class loads and shared by every instance; only the parameter map
	 * changes from page to page.
	 */
	public static Template templateEngine = BaseWebActivity.compileTemplate(CardsDataStore.newsDetailsTemplate);

	public Item newsItem;
	
	@Override
	public String getDetailsFeatureName() {
		return Feature.newsDetails.name();
	}

	@Override
	public String getFeatureName() {
		return Feature.news.name();
	}

	@Override
	public boolean isHomeButtonEnabled() {
		return false;
	}

	@Override
	public boolean isWebContentEnabled() {
		return true;
	}

	@Override
	public boolean isSubtitleEnabled() {
		return true;
	}

	@Override
	public boolean isProgressHidden() {
		return false;
	}

	@Override
	public int getLayoutResId() {
		return StringIds.newsDetailsLayout;
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	@Override
	public void readIntentExtras(Bundle savedInstanceState) {
		// Set before super.readIntentExtras so the item is in place for base-class setup; getExtras()
		// must not be null here.
		this.newsItem = (Item) getIntent().getExtras().get("selected_news_item");

		super.readIntentExtras(savedInstanceState);
	}

	@Override
	public void loadPage() {
		// Without an item there is nothing to render, so the screen closes instead of showing an
		// empty page.
		if (newsItem == null) {
			finish();
			return;
		}
		final Map<String, Object> templateParams = new HashMap<String, Object>();

		fillTemplateParams(templateParams);

		String newsPage = templateEngine.execute(templateParams);

		// The configured charset is used both in the MIME type and as the encoding argument; with
		// "UTF-8" the type becomes "text/html; charset=UTF-8".
		final String encoding = BaseApplication.getInstance().getConfig().getString("charset");
		final String mimeType = "text/html; charset=" + encoding;

		// The asset base URL lets relative references in the HTML resolve to files bundled in the
		// app's assets folder.
		webView.loadDataWithBaseURL("file:///android_asset/", newsPage, mimeType, encoding, null);
	}

	@Override
	public int getMenuId() {
		return DrawableIds.newsDetailsMenu;
	}

	@Override
	public boolean isDisplayHomeAsUp() {
		return false;
	}

	@Override
	public boolean hasToolbar() {
		return true;
	}

	@Override
	public boolean isSearchEnabled() {
		return false;
	}

	@Override
	public boolean isLogoShown() {
		// This reads the same flag that onTitleChanged checks, so when the logo is shown the title
		// text is not passed on to the base class.
		return BaseApplication.getInstance().getConfig().getConfig(Feature.news.name()).getBoolean("displayLogoInActionBar");
	}

	public Item getNewsItem() {
		return newsItem;
	}

	/**
	 * Keys must match the template's placeholders. Assumes newsItem is non-null, which
	 * loadPage checks first.
	 */
	public void fillTemplateParams(final Map<String, Object> templateParams) {
		// defaultString turns a null title, description or link into an empty string, so the
		// template never receives null.
		templateParams.put("title", StringUtils.defaultString(newsItem.getTitle()));
		templateParams.put("descriptionText", StringUtils.defaultString(newsItem.getDescription()));
		templateParams.put("link", StringUtils.defaultString(getNewsItem().getLink()));
		templateParams.put("moreLocalizedText", getString(StringIds2.moreLinkText));
	}
	
	@Override
	public void onTitleChanged(CharSequence title, int color) {
		// if the logo is displayed in the action bar, no need to update the text. In the other case, we'll update the title.
		if (!BaseApplication.getInstance().getConfig().getConfig(Feature.news.name()).getBoolean("displayLogoInActionBar")) {
			super.onTitleChanged(title, color);
		}
	}
}
