/*
 * Filtering works on two lists: items, the list handed to ArrayAdapter and shown, and allItems, a
 * copy of the full data that filter draws from.
 */
package com.AT.Game.Extent;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base class for the list adapters. Sets an activity reference. Also filter
 * functionality to work with the search text.
 */
public class ListAdapterBase extends ArrayAdapter {
	protected Activity activity;

	protected List items;
	protected List allItems;

	public ListAdapterBase(Context context, int resource, List items) {
		super(context, resource, items);

		this.activity = (Activity) context;
		this.items = items;

		// This shallow copy is taken only once; items must be an ArrayList, or this cast throws
		// ClassCastException.
		this.allItems = (List) ((ArrayList) this.items).clone();
	}

	public final void filter(String filter) {
		// An empty filter restores every item; otherwise the match is a case-insensitive substring
		// test in the default locale.
		if (filter.length() == 0) {
			this.items.clear();
			this.items.addAll(this.allItems);
		} else {
			final String constraint = filter.toLowerCase(Locale.getDefault());
			this.items.clear();

			for (int i = 0; i < this.allItems.size(); i++) {
				final String item = (String) this.allItems.get(i);

				// The test runs on the whole row string, counts and separators included, so the
				// filter "12" also matches a row whose song count is 12.
				if (item.toLowerCase(Locale.getDefault()).contains(constraint)) {
					this.items.add(item);
				}
			}
		}

		this.notifyDataSetChanged();
	}

	/**
	 * Adds to both lists so later filtering still sees the new entries; neither this nor add
	 * notifies the view.
	 */
	public final void addItems(List other) {
		this.items.addAll(other);
		this.allItems.addAll(other);
	}

	@Override
	public void add(Object object) {
		final String item = (String) object;
		this.items.add(item);
		this.allItems.add(item);
	}
}
