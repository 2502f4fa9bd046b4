/*
 * Builds the menu in two steps over one shared list. The three fixed items are shown at once. When
 * the CMS request returns, a separator, one item per page and the recently viewed entry are
 * appended, and the adapter is set again. Clicks look the item up by position in that same list,
 * so each call of onStart appends more items to it.
 */
package com.obvofen.core.slidemenu.controller;

import android.view.View;
import android.widget.AdapterView;

import com.obvofen.config.Rconfig;
import com.obvofen.core.base.delegate.ModelDelegate;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.base.model.SimiModel;
import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.core.checkout.fragment.CartFragment;
import com.obvofen.core.cms.fragment.CMSFragment;
import com.obvofen.core.home.fragment.HomeFragment;
import com.obvofen.core.slidemenu.delegate.SlideMenuDelegate;
import com.obvofen.core.slidemenu.entity.ItemNavigation;
import com.obvofen.plugins.instantcontact.fragment.ContactUsFragment;

import java.util.ArrayList;

/**
 * Fills the slide menu: Home, Cart, Contact Us, then a separator with the server's CMS pages,
 * and the recently viewed strip. Choosing an item opens its screen.
 */
public class SlideMenuController implements AdapterView.OnItemClickListener {
	protected SlideMenuDelegate mDelegate;
	/**
	 * The positions onItemClick receives index this list, so the adapter must show it in the same
	 * order.
	 */
	protected ArrayList<ItemNavigation> mItems = new ArrayList<ItemNavigation>();

	public SlideMenuController(SlideMenuDelegate delegate) {
		mDelegate = delegate;
	}

	public void onStart() {
		addItem("Home", "ic_menu_home");
		addItem("Cart", "ic_menu_cart");
		addItem("Contact Us", "ic_menu_contact");
		// Set before the request, so the menu can be used while the pages load.
		mDelegate.setAdapter(mItems);

		final SimiModel model = new SimiModel("cms/get_pages");
		model.setDelegate(new ModelDelegate() {
			@Override
			public void callBack(String message, boolean isSuccess) {
				// The callback does not check isSuccess, so the separator and the recently viewed
				// entry are added whatever the outcome. With no pages, the separator is followed
				// directly by Recently Viewed.
				ItemNavigation separator = new ItemNavigation("More");
				separator.setSparator(true);
				mItems.add(separator);
				for (SimiEntity page : model.getCollection().getCollection()) {
					ItemNavigation item = new ItemNavigation(page.getData("cms_title"));
					// The page's image goes in url while its icon stays null; onItemClick relies
					// on the null icon to recognise a page.
					item.setUrl(page.getData("cms_image"));
					item.setContent(page.getData("cms_content"));
					mItems.add(item);
				}
				ItemNavigation recent = new ItemNavigation("Recently Viewed");
				recent.setType(ItemNavigation.CUSTOME_TYPE);
				mItems.add(recent);
				mDelegate.setAdapter(mItems);
			}
		});
		model.request();
	}

	protected void addItem(String name, String icon) {
		ItemNavigation item = new ItemNavigation(name);
		// Rconfig resolves the drawable by its name, and the icon is loaded through the current
		// context, so a context must exist when onStart runs.
		item.setIcon(SimiManager.getIntance().getCurrentContext().getResources()
				.getDrawable(Rconfig.getInstance().drawable(icon)));
		mItems.add(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ItemNavigation item = mItems.get(position);
		// Separators and the custom strip open nothing and are not marked selected.
		if (item.isSparator() || item.getType() == ItemNavigation.CUSTOME_TYPE) {
			return;
		}
		mDelegate.onSelectedItem(position);
		// Pages are told apart from fixed items by their null icon. Fixed items are told apart by
		// their English names, so a fixed item renamed in onStart falls through to Home.
		SimiFragment fragment;
		if (item.getIcon() == null) { // a server's page: the screens of the app have icons
			CMSFragment cms = new CMSFragment();
			cms.setContent(item.getContent());
			fragment = cms;
		} else if (item.getName().equals("Cart")) {
			fragment = new CartFragment();
		} else if (item.getName().equals("Contact Us")) {
			fragment = new ContactUsFragment();
		} else {
			fragment = new HomeFragment();
		}
		SimiManager.getIntance().replaceFragment(fragment);
	}
}
