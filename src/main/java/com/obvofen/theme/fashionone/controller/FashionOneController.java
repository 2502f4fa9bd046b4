/*
 * Loads a category list through a model and routes taps on its rows to the next screen. onStart
 * builds the item-click listener, creates the model, shows a loading dialog and fires the request.
 * The model's callback hides the dialog and, on success, hands the collection to the delegate. A
 * tapped row is looked up by position in that collection and opens either another category list or
 * a product list. setDelegate must run before onStart, which uses the delegate at once.
 */
package com.obvofen.theme.fashionone.controller;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obvofen.core.base.controller.SimiController;
import com.obvofen.core.base.delegate.ModelDelegate;
import com.obvofen.core.base.delegate.SimiDelegate;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.catalog.category.entity.Category;
import com.obvofen.core.catalog.category.fragment.CategoryDetailFragment;
import com.obvofen.core.catalog.category.fragment.CategoryFragment;
import com.obvofen.theme.fashionone.model.FashionOneModel;

/** Controller for fashionOne Fragment
 * @package com.obvofen.theme.fashionone.controller
 */

public class FashionOneController extends SimiController {

	protected SimiDelegate mDelegate;
	protected AdapterView.OnItemClickListener mListenter;

	public void setDelegate(SimiDelegate delegate){
		this.mDelegate = delegate;
	}

	public AdapterView.OnItemClickListener getListener(){ return this.mListenter; }

	@Override
	public void onStart() {
		// getListener returns null until onStart has run, so the list view must be wired after
		// that.
		mListenter = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onSelectedItem(position);
			}
		};
		mModel = createModel();
		mDelegate.showDialogLoading();
		mModel.setDelegate(new ModelDelegate() {
			@Override
			public void callBack(String data, boolean status) {
				// The dialog is closed on failure too; only a successful status refreshes the
				// view.
				mDelegate.dismissDialogLoading();
				if(status){
					mDelegate.updateView(mModel.getCollection());
				}
			}
		});
		mModel.request();
	}

	/** The model of the list to load: the root categories here. */
	protected FashionOneModel createModel() {
		return new FashionOneModel();
	}

	@Override
	public void onResume() {
		// Relies on onStart having created mModel first.
		mDelegate.updateView(mModel.getCollection());
	}

	protected void onSelectedItem(int position){
		Category category = getCategoryFromCollection(position);
		Toast.makeText(SimiManager.getIntance().getCurrentContext(), category.getCategoryName(), Toast.LENGTH_SHORT).show();
		// Categories with children open another category list; the others open their product list.
		if(category.hasChild()){ this.createFragmentCategory(category); }
		else{ this.createFragmentProductList(category); }
	}

	protected Category getCategoryFromCollection(int position){
		// The position indexes the model's inner list directly, so it must match the row order the
		// delegate displayed.
		return (Category)mModel.getCollection().getCollection().get(position);
	}

	protected void createFragmentCategory(Category category){
		//Category Fragment
		SimiFragment fragment = new CategoryFragment(category.getCategoryId(), category.getCategoryName());
		SimiManager.getIntance().replaceFragment(fragment);
	}

	protected void createFragmentProductList(Category category){
		//ProductList Fragment
		SimiFragment fragment = new CategoryDetailFragment(category.getCategoryName(), category.getCategoryId());
		SimiManager.getIntance().replaceFragment(fragment);
	}
}
