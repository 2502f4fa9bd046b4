/*
 * When the method string is "addFragment", puts a new FashionOneFragment into the given fragment
 * cache. Any other method string leaves the cache as it was, and a null one throws.
 */
package com.obvofen.theme.fashionone;

import com.obvofen.event.fragment.CacheFragment;
import com.obvofen.theme.fashionone.fragment.FashionOneFragment;

/** Theme fashionOne
 * @package com.obvofen.theme.fashionone
 */

public class FashionOne {
	CacheFragment mCacheFragment;
	
	public FashionOne(String method, CacheFragment caheFragment){
		this.mCacheFragment = caheFragment;
		// add New Fragment
		if(method.equals("addFragment")){
			FashionOneFragment fragment = new FashionOneFragment();
			mCacheFragment.setFragment(fragment);
		}
		
	}
}
