/*
 * Holds a POI search query and the search bound it runs within, as two mutable public fields.
 */
package app.navi.route;

import com.amap.api.services.poisearch.PoiSearch;

public final class PoiSearchParams {
    public PoiSearch.Query query;
    public PoiSearch.SearchBound searchBound;

    public PoiSearchParams(PoiSearch.Query query, PoiSearch.SearchBound searchBound) {
        this.query = query;
        this.searchBound = searchBound;
    }
}
