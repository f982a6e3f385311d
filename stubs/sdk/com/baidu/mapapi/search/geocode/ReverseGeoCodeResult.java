// Stand-in for Baidu's search SDK ReverseGeoCodeResult; see GeoCoder.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final String address;

    ReverseGeoCodeResult(String address) {
        this.address = address;
        if (address == null) error = ERRORNO.RESULT_NOT_FOUND;
    }

    /** e.g. "北京市东城区东长安街". */
    public String getAddress() {
        return address;
    }
}
