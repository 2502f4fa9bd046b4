/*
 * Lets the menu controller hand its item list to the view and mark which position was chosen.
 */
package com.obvofen.core.slidemenu.delegate;

import com.obvofen.core.slidemenu.entity.ItemNavigation;

import java.util.ArrayList;

public interface SlideMenuDelegate {
	void onRefresh();

	void setAdapter(ArrayList<ItemNavigation> items);

	void onSelectedItem(int position);
}
