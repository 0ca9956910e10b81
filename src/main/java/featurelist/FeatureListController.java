/*
 * Turns a map of sections, each holding FeatureInfo entries, into the flat row list that a
 * FeatureOverviewAdapter shows in the activity's feature list view. setSections must supply the
 * map before the first reload. reload removes disabled features and empty sections, builds the
 * rows (an optional header per section, then one item per feature), and sets a new adapter on the
 * list. refreshAdapter only notifies the current adapter.
 */
package featurelist;

import android.widget.AdapterView;
import android.widget.ListView;

import app.base.BaseActivity2;
import base.BaseApplication;
import app.base.SessionAccessor;
import app.feature.list.FeatureListItem;
import app.model.CountedFeatureItem;
import app.model.SectionItem;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;
import com.albedor.android.mbanking.base.session.model.Session;

import feature.overview.FeatureOverviewAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeatureListController {

	private BaseActivity2 hostActivity;
	/**
	 * Rebuilt by buildRows as SectionItem headers followed by FeatureListItem or
	 * CountedFeatureItem rows, in the map's iteration order.
	 */
	private List rows;
	private FeatureOverviewAdapter adapter;
	private ListView listView;
	/**
	 * Keys are Integer section type ids and values are lists of FeatureInfo; the key order decides
	 * the section order on screen.
	 */
	private Map  sections;
	public FeatureListController(BaseActivity2 hostActivity, AdapterView.OnItemClickListener clickListener) {
		this.hostActivity = hostActivity;
		// The content view must already contain the feature list view, or listView is null and the
		// next line throws.
		this.listView = hostActivity.findViewById(ViewIds.featureList);
		listView.setOnItemClickListener(clickListener);
	}

	public ListView getListView() {
		return listView;
	}


	// ****************** enabled features

	private void filterEnabledFeatures() {
		// A LinkedHashMap keeps the sections in the order the original map returned them.
		Map filteredSections = new LinkedHashMap(sections.size());
		
		for (Iterator it =  sections.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry) it.next();
			
			List features = (List) entry.getValue();
			List filterdFeatures = new ArrayList<FeatureInfo>(features.size());
			for (Iterator it2 = features.iterator(); it2.hasNext(); ) {
				FeatureInfo info = (FeatureInfo) it2.next();
				if (info.isEnabled()) {
					filterdFeatures.add(info);
				}
			}
			// A section whose features are all disabled is dropped, so buildRows never creates a
			// header for it.
			if (filterdFeatures.size() > 0)
				filteredSections.put(entry.getKey(), filterdFeatures);
		}
		
		// The filtered map replaces the field. Features dropped here stay out of later reloads
		// unless setSections supplies them again.
		sections = filteredSections;
	}
	
	public void buildRows(boolean areHeadersEnabled) {
		rows = new ArrayList(sections.size());
		
		boolean isLoggedIn = BaseApplication.getInstance().getLoginManager()
				.isLoggedIn();
		Session session = SessionAccessor.getSession();

		for (Iterator it =  sections.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry) it.next();
			if (areHeadersEnabled) {
				// The key is unboxed as the id that getUpperString turns into header text, so a
				// non-Integer or null key throws here.
				int sectType = (Integer) entry.getKey();
				SectionItem sectionItem = new SectionItem(hostActivity.getUpperString(sectType));
				rows.add(sectionItem);
			}

			List<FeatureInfo> features = (List<FeatureInfo>) entry.getValue();
			for(FeatureInfo featureInfo : features) {
				// Only badge-type features get a counter, and only while logged in. When logged
				// out, a badge feature becomes a plain FeatureListItem.
				if ("badge".equals(featureInfo.getType())
						&& isLoggedIn) {
					CountedFeatureItem countedFeatureItem = new CountedFeatureItem(
							featureInfo, session.getCounter(featureInfo.getKey()));
					rows.add(countedFeatureItem);
				} else {
					FeatureListItem item = new FeatureListItem(featureInfo);
					rows.add(item);
				}

			}
		}
	}
	
	public void refreshAdapter() {
		// Before the first reload there is no adapter, so this call does nothing.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	public void setSections(Map sections) {
		this.sections = sections;
	}

	/**
	 * Filtering runs first so that buildRows sees only non-empty sections. Each call creates a
	 * fresh adapter instead of notifying the old one.
	 */
	public void reload(boolean areHeadersVisible) {
		filterEnabledFeatures();
		buildRows(areHeadersVisible);

		adapter = new FeatureOverviewAdapter(hostActivity, rows);
		listView.setAdapter(adapter);
	}

}
