package com.talbetix.xiaolingtong.tool.wxapi;

import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a payment: posts "wxpay" with "success", or "fail" for an error or a cancel,
 * then closes (the intent handling is WXEntryActivity's).
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EventJsonBean("wxpay", resp.errCode == BaseResp.ErrCode.ERR_OK ? "success" : "fail"));
        }
    }
}
