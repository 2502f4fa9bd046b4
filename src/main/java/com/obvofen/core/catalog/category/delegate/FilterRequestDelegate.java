package com.obvofen.core.catalog.category.delegate;

import com.obvofen.core.catalog.filters.entity.FilterEntity;
import com.obvofen.core.catalog.filters.entity.FilterState;

/**
 * What the filter screen asks of the product list; the list reloads when the user is back.
 */
public interface FilterRequestDelegate {
	void requestFilter(FilterEntity filter);

	void clearAllFilter();

	void clearFilter(FilterState filter);
}
