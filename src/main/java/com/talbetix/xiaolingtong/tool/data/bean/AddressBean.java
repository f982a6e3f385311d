/*
 * Reply holding a status code and the saved addresses, each an AddressListBean.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.util.List;

public class AddressBean {
    private int code;
    private List<AddressListBean> addressees;

    public int getCode() { return code; }
    public List<AddressListBean> getAddressees() { return addressees; }
}
