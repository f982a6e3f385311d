// Stand-in for Baidu's search SDK PoiDetailSearchResult (the stand-in's PoiSearch never sends one).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
