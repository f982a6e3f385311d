// Stand-in for Baidu's search SDK PoiCitySearchOption; see PoiSearch.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city, keyword;
    boolean cityLimit = true;
    int pageCapacity = 10, pageNum;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption cityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    /** 1 basic, 2 detailed results; the stand-in's places carry the same fields either way. */
    public PoiCitySearchOption scope(int scope) {
        return this;
    }

    /** Zero-based. */
    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
