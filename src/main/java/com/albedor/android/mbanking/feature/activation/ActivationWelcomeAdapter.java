/*
 * Supplies a RecyclerView with one row per entry of the given feature list. Each row is inflated
 * from the feature item layout, and a FeatureViewHolder built with the screen binds it. Every row
 * is handed the same FeatureSelectionListener, together with a flag that is false only for the
 * last row.
 */
package com.albedor.android.mbanking.feature.activation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import resources.LayoutIds;
import welcome.FeatureViewHolder;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;

import java.util.List;

public final class ActivationWelcomeAdapter extends RecyclerView.Adapter {

	public final ActivationWelcomeActivity activity;
	public final FeatureSelectionListener listener;
	/**
	 * Raw list whose entries must be FeatureInfo, since binding casts them; a null list yields
	 * zero rows.
	 */
	public final List features;

	public ActivationWelcomeAdapter(ActivationWelcomeActivity activity, List features, FeatureSelectionListener listener) {
		super();
		this.activity = activity;
		this.listener = listener;
		this.features = features;
	}

	@Override
	public int getItemCount() {
		return features != null ? features.size() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		FeatureViewHolder featureViewHolder = (FeatureViewHolder) holder;
		// The flag passed on is true for all rows but the last: with three features, positions 0
		// and 1 get true and position 2 gets false.
		boolean isLast = position == getItemCount() - 1;
		featureViewHolder.bind((FeatureInfo) features.get(position), listener, !isLast);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.featureItem, viewGroup, false);
		return new FeatureViewHolder(activity, view);
	}

}
