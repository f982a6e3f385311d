/*
 * Turns numeric server result codes into Chinese messages for the user, and turns reward-condition
 * values into condition labels. getCode also stores the caller's application context in a static
 * field. For code -999 it sends a re-login request built from the stored pid, login type and
 * device id. The loginDidCall callback later saves a successful LoginBean through PreferenceUtil,
 * using that stored context. This means getCode must have run before the callback can save
 * anything.
 */
package com.talbetix.xiaolingtong.tool.utils;

import android.app.Activity;
import android.content.Context;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.bean.LoginBean;
import com.talbetix.xiaolingtong.tool.data.presenter.LogindidPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility with only static members. Its one piece of shared state is mContext, which getCode
 * writes and the re-login callback reads.
 */
public class ApiCodeUtils {
    /**
     * Null until the first getCode call. Each later call overwrites it, so the callback uses
     * whatever context was stored most recently.
     */
    private static Context mContext;

    /**
     * Returns a message for any int, whether or not the code is known. mActivity must be non-null
     * because getApplicationContext is called before the switch, even for codes that only look up
     * text. Example: getCode(activity, -1018) returns "账号或密码错误", and getCode(activity, 7) returns
     * "7".
     */
    public static String getCode(Activity mActivity,int code){
        // Kept in a static field so loginDidCall can save the login result later. Only the
        // application context is kept, so no closed screen stays reachable through it.
        ApiCodeUtils.mContext = mActivity.getApplicationContext();
        // A switch matches by value, so the labels need not be in numeric order. For example,
        // -1050 sits between -1043 and -1044 and -1033 comes before -1032, and both still match.
        // Codes -3 and -1 fall through to one return, and -2 and -4 return the same text
        // separately.
        switch (code) {
            case -3:
            case -1:return "uid或key错误";
            case -2:return "uid或key错误";
            case -4:return "uid或key错误";
            case -10:return "缺少Content-Length";
            case -20:return "管理员密码错误";
            case -21:return "非管理员账号调用管理员接口";
            case -100:return "请求频次达到上限";
            case -999:
                // Re-login with the stored device id in the background
                Map<String, Object> map=new HashMap<>();
                // The request key "type" is filled from the stored name "logintype". The other two
                // keys match their stored names. Renaming any stored name here would send an empty
                // or wrong value without any error.
                map.put("pid", UserTask.getInstance().getName("pid"));
                map.put("type", UserTask.getInstance().getName("logintype"));
                map.put("did", UserTask.getInstance().getName("did"));
                // A new callback and a new presenter are made on every -999. Repeated -999 codes
                // therefore issue repeated re-login requests.
                LogindidPresenter presenter=new LogindidPresenter(new loginDidCall());
                presenter.reqeust(UserTask.Body(map));
                // The timeout message is returned whatever the re-login does. Its outcome only
                // reaches loginDidCall and never changes this return value.
                return "服务器连接超时";
            case -1000:
                return "参数错误";
            case -1001:
                return "上传头像失败(可能原因图片格式错误，服务器磁盘已满)";
            case -1002:
                return "发表图片动态失败";
            case -1003:
                return "发表图片动态却没有图片";
            case -1004:
                return "发表语音失败";
            case -1005:
                return "发表视频失败";
            case -1006:
                return "聊天图片格式有误";
            case -1007:
                return "聊天文件格式有误";
            case -1008:
                return "聊天文件类型不支持";
            case -1009:
                return "群id错误";
            case -1010:
                return "用户已经在群里";
            case -1011:
                return "没有编辑群权限";
            case -1012:
                return "优惠券已被领完";
            case -1013:
                return "已领取过该优惠券";
            case -1014:
                return "创建优惠券图片格式错误";
            case -1015:
                return"用户未设置坐标";
            case -1016:
                return "发送验证码间隔太短";
            case -1017:
            // -1017 and -1108 fall through to the same verification-code message.
            case -1108:
                return "验证码错误";
            case -1018:
                return "账号或密码错误";
            case -1019:
                return "登录信息已过期，请重新登录";
            case -1020:return "账号不存在";
            case -1021:return "第三方账号未绑定手机号";
            case -1022:return "用户已经拥有企业";
            case -1023:return "用户已经创建过企业";
            case -1024:return "该企业已存在";
            case -1025:return "余额不足";
            case -1026:return "用户未加入企业";
            case -1027:return "不可以关注自己";
            case -1028:return "该动态没有推币";
            case -1029:
            // -1029 and -1036 share one message through fall-through. -1031 and -1034 below work
            // the same way.
            case -1036:return "推币已被抢光";
            case -1030:return "领取推币条件不满足";
            case -1031:
            case -1034:return "推币已领取过";
            case -1033:return "上传文件失败";
            case -1032:return "上传文件超过20M";
            case -1035:return "推币已过期";
            case -1037:return "没有权限领取专属推币";
            // Like -1064, -1114 and -1115 further down, some messages repeat text used by other
            // codes, so callers cannot tell those codes apart from the message alone.
            case -1038:return "没有在当前群";
            case -1039:return "已经创建过餐馆";
            case -1040:return "餐馆不存在";
            case -1041:return "菜名重复";
            case -1042:return "菜品不存在";
            case -1043:return "套餐已存在";
            case -1050:return "该医美套餐已存在";
            case -1044:return "你没有企业管理员权限";
            case -1045:
            // -1045 falls through to -1046's text, so both codes report the same employee-removal
            // message.
            case -1046:return "企业员工不能踢除自己";
            case -1047:return "企业创建者不能离开";
            case -1048:return "不是企业创建者，没有权限";
            case -1049:return "已经创建过美容美发";
            case -1051:return "已创建过理发店";
            case -1052:return "理发套餐已存在";
            case -1053:return "已创建过店铺";
            case -1054:return "优惠券哈希密钥错误";
            case -1055:return "优惠券不存在";
            case -1056:return "优惠券已使用过";
            case -1057:return "优惠券状态错误";
            case -1058:return "没有管理权限";
            case -1059:return "置顶数已达上限";
            case -1060:return "没有创建理发店";
            case -1061:return "没有创建医美店";
            case -1062:return "已创建过休闲店";
            case -1063:return "休闲店不存在";
            case -1064:return "套餐已存在";
            case -1065:return "套餐不存在";
            case -1066:
                return "创建订单失败，请稍后再试";
            case -1067:
                return "验签失败";
            case -1068:
                return "微信登录失败";
            case -1069:
                return "QQ登录失败";
            case -1070:
                return "错误";
            case -1071:
                return "用户已绑定手机号";
            case -1072:
                return "用户已绑定微信";
            case -1073:
                return "该手机号已绑定其它账号，无法再绑定";
            case -1074:
                return "该微信号已绑定其它账号，无法再绑定";
            case -1075:
                return "已创建过水果店";
            case -1076:
                return "水果店不存在";
            case -1077:
                return "水果套餐已存在";
            case -1078:
                return "该订单不支持退款";
            case -1079:
                return "退款失败，请稍后再试";
            case -1080:
                return "使用订单失败，请稍后再试";
            case -1081:
                return "没有权限使用订单";
            case -1082:
                return "商家未绑定微信号，无法收款";
            case -1083:
                return "商家未设置支付宝账号，无法收款";
            case -1084:
                return "微信账户无收款权限，创建商家失败";
            case -1085:
                return "已经创建过企业";
            case -1086:
                return "订单不存在";
            case -1087:
                return "删除购物车内商品失败，请联系客服";
            case -1088:
                return "推币已过期";
            case -1089:
                return "未开启预约功能";
            case -1090:
                return "不可预约的日期";
            case -1091:
                return "不可预约的时间段";
            case -1092:
                return "预约时间冲突";
            case -1093:
                return "预约已取消";
            case -1094:
                return "预约不可取消";
            case -1095:
                return "预约不存在";
            case -1096:
                return "商品SKU已存在";
            case -1097:
                return "商品存货不足";
            case -1098:
                return "没有权限发货";
            case  -1099:
                return "订单状态错误";
            case  -1100:
                return "没有签收权限";
            case  -1101:
                return "取消订单失败，只有待付款的才能取消";
            case  -1102:
                return "无退款权限";
            case  -1103:
                return "错误的订单状态";
            case  -1104:
                return "没有删除订单权限";
            case  -1105:
                return "店铺未通过审核";
            case  -1106:
                return "云店未通过审核";
            case  -1107:
                return "企业未通过审核";
            case  -1109:
                return "充值编号不存在";
            case  -1110:
                return "话费编号不存在";
            case  -1111:
                return "对方未开启预约功能";
            case  -1112:
                return  "预约时间点不合法";
            case  -1113:
                return "预约时间点预约人数已满";
            case  -1114:
                return "预约不存在";
            case  -1115:
                return "预约已取消";
            case  -1116:
                return "过点不可取消预约";
            case  -1117:
                return "动态不存在";
            case  -1118:
                return "今日短信已达到上限，明日再试";
            case  -1119:
                return "用户已被屏蔽";
            case  -1120:
                return "苹果授权失败";
            case  -1121:
                return "已被拉入预约黑名单";
            case  -1122:
                return "uuid不存在或已过期，需要刷新页面";
            case  -1123:
                return "还未成功扫码，继续等待扫码";
            case  -1124:
                return "礼物不存在";
            case  -1125:
                return "未知的企业类型";
            case  -1126:
                return "企业员工已达上限";
            case  -1127:
                return "没有签名权限";
            case  -1128:
                return "平台已结算该订单并打款给商家，此订单退款需要商家与用户直接沟通协商";
            case  -1129:
                return "提现金额错误";
            case  -1130:
                return "提现金额太少";
            case  -1131:
                return "微信提现失败";
            case  -1132:
                return "商家未创建企业";
            case  -1133:
                return "套餐已售罄";
            case  -1134:
                return "套餐已是最低价";
            case  -1135:
                return "套餐已砍价过";
            case -1136:
                return "商品已售罄";
            case -1137:
                return "商品已是最低价";
            case -1138:
                return "商品已砍价过";
            case -1139:
                return "条件不满足";
            case -1140:
                return "不能砍价自己的商品";
            case -1141:
                return "被砍价商品不存在";
            case -1142:
                return "被砍价商品已经结算";
            case -1143:
                return "被砍价商品已是最低价";
            case -1144:
                return "已砍过";
            case -1145:
                return "已对标过";
            case -1146:
                return "请求对标用户不存在";
            case -1147:
                return "需求状态错误";
            case -1148:
                return "苹果支付失败";
            case -1149:
                return "苹果支付票据已经使用过";
            case -1150:
                return "需求不存在";
            case -1151:
                return "邀标密码错误";
            case -1152:
            case -1153:
            // -1152, -1153 and -1154 return an empty string instead of reaching default. Because
            // of this, no code number is shown for them.
            case -1154:return "";
            // Any code not listed above, including 0 and positive values, comes back as its
            // decimal text. For example, -2000 becomes "-2000".
            default:return code+"";
        }
    }

    /**
     * The single labelled values are powers of two from 1 to 64. 48 equals 16 + 32 and has its own
     * combined label. Any other combination, such as 3 (1 + 2) or 80 (64 + 16), is not split into
     * parts. It falls to default and gets the generic label.
     */
    public static String getCondition(int c){
        switch (c){
            case 1:
                return "点赞才可领取";
            case 2:
                return "评论才可领取";
            case 4:
                return "分享才可领取";
            case 8:
                return "跟单才可领取";
            case 16:
                return "附近男士才可领取";
            case 32:
                return "附近女士才可领取";
            case 48:
                return "附近的人才可领取";
            case 64:
                return "关注才可领取";
            default:
                return "领取权限";
        }
    }

    /**
     * Static nested callback with no fields of its own. It relies on the outer mContext that
     * getCode set before sending the request.
     */
    static class loginDidCall implements DataCall<LoginBean> {
        @Override
        public void success(LoginBean data) {
            // A non-zero result code means the re-login was refused. Returning here leaves the
            // saved login data as it was.
            if (data.getCode() != 0) {
               return;
            }
            // Saves with the application context stored by getCode.
            PreferenceUtil.putLogin(mContext,data);
        }

        /**
         * A failed request is ignored: nothing is saved or reported. getCode has already returned
         * its message to the caller by this point.
         */
        @Override
        public void fail(ApiException e) {

        }

    }

}
