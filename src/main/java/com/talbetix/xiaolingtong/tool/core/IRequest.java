package com.talbetix.xiaolingtong.tool.core;

import com.talbetix.xiaolingtong.tool.data.bean.AddressBean;
import com.talbetix.xiaolingtong.tool.data.bean.AppointListBean;
import com.talbetix.xiaolingtong.tool.data.bean.AppointSettingBean;
import com.talbetix.xiaolingtong.tool.data.bean.AppointcountBean;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.talbetix.xiaolingtong.tool.data.bean.EmployeelikeBean;
import com.talbetix.xiaolingtong.tool.data.bean.EnterPriceBean;
import com.talbetix.xiaolingtong.tool.data.bean.EnterpriceempBean;
import com.talbetix.xiaolingtong.tool.data.bean.FileBean;
import com.talbetix.xiaolingtong.tool.data.bean.LoginBean;
import com.talbetix.xiaolingtong.tool.data.bean.NewsListBean;
import com.talbetix.xiaolingtong.tool.data.bean.NewsPay;
import com.talbetix.xiaolingtong.tool.data.bean.NotificationsBean;
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.bean.UpdateVersionBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserCardBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserDetailsBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserGetsBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserSeachBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserinfoBean;
import com.talbetix.xiaolingtong.tool.data.bean.WxPayBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @des 请求路径接口类
 */
public interface IRequest {

    /**
     * 发送短信验证码
     */
    @POST("/account/phone/code")
    Observable<Result> sendcode(@Body RequestBody params);

    /**
     * 获取用户信息
     */
    @POST("/user/info")
    Observable<UserinfoBean> sendusetinfo(@Body RequestBody params);

    /**
     * 使用手机号+验证码登录
     */
    @POST("/account/login/phone")
    Observable<LoginBean> sendlogincode(@Body RequestBody params);

    /**
     * 使用微信登录
     */
    @POST("/account/login/wx")
    Observable<LoginBean> sendloginwx(@Body RequestBody params);

    /**
     * 使用设备ID登录
     */
    @POST("/account/login/did")
    Observable<LoginBean> sendlogindid(@Body RequestBody params);

    /**
     * 获取预约规则
     */
    @POST("/appoint/rule/get")
    Observable<AppointSettingBean> sendappointruleget(@Body RequestBody params);

    /**
     * 账号二维码
     */
    @POST("/account/qrcode")
    Observable<Result> sendaccountqrcode(@Body RequestBody params);

    /**
     * 创建预约规则
     */
    @POST("/appoint/rule/create")
    Observable<Result> sendappointrulecreat(@Body RequestBody params);

    /**
     * 更新预约规则
     */
    @POST("/appoint/rule/update")
    Observable<Result> sendappointruleupdate(@Body RequestBody params);

    /**
     * 上传图片
     */
    @POST("/upload/image")
    Observable<FileBean> senduploadimage(@Query("_uid") int _uid,
                                         @Query("_key") String _key, @Body RequestBody params);

    /**
     * 上传视频
     */
    @POST("/upload/video")
    Observable<FileBean> senduploadvideo(@Query("_uid") int _uid,
                                         @Query("_key") String _key, @Body RequestBody params);

    /**
     * 添加预约
     */
    @POST("/appoint/add")
    Observable<AppointListBean> sendappointadd(@Body RequestBody params);

    /**
     * 取消预约
     */
    @POST("/appoint/cancel")
    Observable<Result> sendappointcancel(@Body RequestBody params);

    /**
     * 发布需求
     */
    @POST("/demand/publish")
    Observable<DemandBean.ItemsBean> senddemandpublish(@Body RequestBody params);

    /**
     * 更新需求
     */
    @POST("/demand/update")
    Observable<DemandBean.ItemsBean> senddemandupdate(@Body RequestBody params);

    /**
     * 删除需求
     */
    @POST("/demand/delete")
    Observable<DemandBean.ItemsBean> senddemanddelete(@Body RequestBody params);

    /**
     * 报名
     */
    @POST("/demand/apply")
    Observable<DemandBean.AppliesBean> senddemandapply(@Body RequestBody params);

    /**
     * 更新报名内容
     */
    @POST("/demand/apply/update")
    Observable<DemandBean.AppliesBean> senddemandapplyupdate(@Body RequestBody params);

    /**
     * 删除报名信息
     */
    @POST("/demand/apply/delete")
    Observable<DemandBean.AppliesBean> senddemandapplydelete(@Body RequestBody params);

    /**
     * 设置预约规则开启状态
     */
    @POST("/appoint/rule/set/opened")
    Observable<Result> sendappointopened(@Body RequestBody params);

    /**
     * 我发布的需求
     */
    @POST("/demand/my")
    Observable<DemandBean> senddemandmy(@Body RequestBody params);

    /**
     * 给我的报名
     */
    @POST("/demand/apply/all")
    Observable<DemandBean> senddemandapplyall(@Body RequestBody params);

    /**
     * 我的报名
     */
    @POST("/demand/apply/my")
    Observable<DemandBean> senddemandapplymy(@Body RequestBody params);

    /**
     * 选择需求
     */
    @POST("/demand/select")
    Observable<DemandBean> senddemandselect(@Body RequestBody params);

    /**
     * 需求关键字
     */
    @POST("/demand/keywords")
    Observable<DemandBean> senddemandkeywords(@Body RequestBody params);

    /**
     * 根据需求ID获取需求信息
     */
    @POST("/demand/get/one")
    Observable<DemandBean> senddemandgetone(@Body RequestBody params);

    /**
     * 搜索需求
     */
    @POST("/demand/search")
    Observable<DemandBean> senddemandseach(@Body RequestBody params);

    /**
     * 搜索我发布的需求
     */
    @POST("/demand/search/my")
    Observable<DemandBean> senddemandseachmy(@Body RequestBody params);

    /**
     * 全文搜索
     */
    @POST("/search/all")
    Observable<UserSeachBean> sendseachall(@Body RequestBody params);

    /**
     * 搜索用户
     */
    @POST("/search/user")
    Observable<UserSeachBean> sendseachUser(@Body RequestBody params);

    /**
     * 预约列表
     */
    @POST("/appoint/list")
    Observable<AppointListBean> sendappointlist(@Body RequestBody params);

    /**
     * 预约订单列表
     */
    @POST("/appoint/orders")
    Observable<AppointListBean> sendappointorders(@Body RequestBody params);

    /**
     * 开始购买
     */
    @POST("/news/purchase")
    Observable<WxPayBean> sendnewspurchase(@Body RequestBody params);

    /**
     * 购买成功
     */
    @POST("/news/purchase/success")
    Observable<Result> sendnewspurchasesuccess(@Body RequestBody params);

    /**
     * 购买失败
     */
    @POST("/news/purchase/fail")
    Observable<Result> sendnewspurchasefail(@Body RequestBody params);

    /**
     * 获取新闻列表
     */
    @POST("/news/get")
    Observable<NewsListBean> sendnewsget(@Body RequestBody params);

    /**
     * 预约统计
     */
    @POST("/appoint/count")
    Observable<AppointcountBean> sendappointcount(@Body RequestBody params);

    /**
     * 通过关键字搜索新闻
     */
    @POST("/news/search")
    Observable<NewsListBean> sendnewsseach(@Body RequestBody params);

    /**
     * 获取已购买的新闻
     */
    @POST("/news/get/purchased")
    Observable<NewsPay> sendnewsgetpurchased(@Body RequestBody params);

    /**
     * 最近的预约
     */
    @POST("/appoint/recently")
    Observable<AppointListBean> sendappointrecently(@Body RequestBody params);

    /**
     * 注销账号
     */
    @POST("/account/remove")
    Observable<Result> sendAccountremove(@Body RequestBody params);

    /**
     * 获取预约
     */
    @POST("/appoint/get")
    Observable<AppointListBean> sendappointget(@Body RequestBody params);

    /**
     * 取消注销账号
     */
    @POST("/account/remove/cancel")
    Observable<Result> sendAccountremovecancel(@Body RequestBody params);

    /**
     * 设置关键字
     */
    @POST("/user/set/keyword")
    Observable<UserinfoBean.UserBean> sendkeyword(@Body RequestBody params);

    /**
     * 设置地址
     */
    @POST("/user/set/address")
    Observable<UserinfoBean.UserBean> sendusetaddress(@Body RequestBody params);

    /**
     * 设置电话
     */
    @POST("/user/set/phone")
    Observable<UserinfoBean.UserBean> sendusetphone(@Body RequestBody params);

    /**
     * 设置email
     */
    @POST("/user/set/email")
    Observable<UserinfoBean.UserBean> sendusetemail(@Body RequestBody params);

    /**
     * 设置公司
     */
    @POST("/user/set/company")
    Observable<UserinfoBean.UserBean> sendusetcompany(@Body RequestBody params);

    /**
     * 设置职务
     */
    @POST("/user/set/job")
    Observable<UserinfoBean.UserBean> sendusetjob(@Body RequestBody params);

    /**
     * 设置头像
     */
    @POST("/user/set/head")
    Observable<UserinfoBean.UserBean> sendusethead(@Body RequestBody params);

    /**
     * 设置生日
     */
    @POST("/user/set/birthday")
    Observable<UserinfoBean.UserBean> sendbirthday(@Body RequestBody params);

    /**
     * 设置名片公开
     */
    @POST("/user/set/card/open")
    Observable<UserinfoBean.UserBean> sendcardopen(@Body RequestBody params);

    /**
     * 设置性别
     */
    @POST("/user/set/gender")
    Observable<UserinfoBean.UserBean> sendgender(@Body RequestBody params);

    /**
     * 设置姓名
     */
    @POST("/user/set/name")
    Observable<UserinfoBean.UserBean> sendusetname(@Body RequestBody params);

    /**
     * 获取全部通知
     */
    @POST("/notification/getall")
    Observable<NotificationsBean> sendnotificationgetall(@Body RequestBody params);

    /**
     * 收藏名片
     */
    @POST("/card/collect")
    Observable<Result> sendcardcollect(@Body RequestBody params);

    /**
     * 删除名片
     */
    @POST("/card/delete")
    Observable<Result> sendcarddelete(@Body RequestBody params);

    /**
     * 获取名片
     */
    @POST("/card/get")
    Observable<UserCardBean> sendcardget(@Body RequestBody params);

    /**
     * 获取收藏的名片
     */
    @POST("/card/collections")
    Observable<UserCardBean> sendcardcollections(@Body RequestBody params);

    /**
     * 搜索名片
     */
    @POST("/card/search")
    Observable<UserSeachBean> sendcardseach(@Body RequestBody params);

    /**
     * 删除一个通知
     */
    @POST("/notification/delete/one")
    Observable<NotificationsBean> sendnotificationdeleteone(@Body RequestBody params);

    /**
     * 删除所有通知
     */
    @POST("/notification/delete/all")
    Observable<NotificationsBean> sendnotificationdeleteall(@Body RequestBody params);

    /**
     * 取消关注
     */
    @POST("/follow/unfollow")
    Observable<Result> sendunattention(@Body RequestBody params);

    /**
     * 设置联系人备注
     */
    @POST("/contact/set/remark")
    Observable<UserinfoBean.UserBean> sendremark(@Body RequestBody params);

    /**
     * 举报用户
     */
    @POST("/report/user")
    Observable<Result> sendreportuser(@Body RequestBody params);

    /**
     * 企业员工推荐
     */
    @POST("/enterprice/employee/recommend")
    Observable<UserSeachBean> sendenterpriceemployeerecommend(@Body RequestBody params);

    /**
     * 企业员工搜索
     */
    @POST("/enterprice/employee/search")
    Observable<UserSeachBean> sendenterpriceemployeeseach(@Body RequestBody params);

    /**
     * 添加员工收藏
     */
    @POST("/enterprice/employee/collect/add")
    Observable<EnterpriceempBean> sendenterpriceemployeecollectadd(@Body RequestBody params);

    /**
     * 获取员工收藏
     */
    @POST("/enterprice/employee/get/collections")
    Observable<EnterpriceempBean> sendenterpriceemployeegetcollections(@Body RequestBody params);

    /**
     * 获取用户详情
     */
    @POST("/user/detail")
    Observable<UserDetailsBean> sendusetdetail(@Body RequestBody params);

    /**
     * 移除员工收藏
     */
    @POST("/enterprice/employee/collect/remove")
    Observable<EnterpriceempBean> sendenterpriceemployeecollectremove(@Body RequestBody params);

    /**
     * 获取单个员工信息
     */
    @POST("/enterprice/employee/get/one")
    Observable<EnterpriceempBean> sendenterpriceemployeeget(@Body RequestBody params);

    /**
     * 设置签名
     */
    @POST("/user/set/signature")
    Observable<UserinfoBean.UserBean> sendusetsignature(@Body RequestBody params);

    /**
     * 设置昵称
     */
    @POST("/user/set/nick")
    Observable<UserinfoBean.UserBean> sendusetnick(@Body RequestBody params);

    /**
     * 获取我的企业信息
     */
    @POST("/enterprice/my")
    Observable<EnterPriceBean> sendEnterPriceMy(@Body RequestBody params);

    /**
     * 新闻点击
     */
    @POST("/news/click")
    Observable<Result> sendnewsclick(@Body RequestBody params);

    /**
     * 获取新闻分类
     */
    @POST("/config/news/types")
    Observable<NewsListBean> sendnewstypes(@Body RequestBody params);

    /**
     * 批量获取用户
     */
    @POST("/user/gets")
    Observable<UserGetsBean> sendUserGets(@Body RequestBody params);

    /**
     * 添加喜欢
     */
    @POST("/likes/add")
    Observable<Result> sendlikeadd(@Body RequestBody params);

    /**
     * 移除喜欢
     */
    @POST("/likes/delete")
    Observable<Result> sendlikedelete(@Body RequestBody params);

    /**
     * 喜欢列表
     */
    @POST("/likes/list")
    Observable<EmployeelikeBean> sendlikelist(@Body RequestBody params);

    /**
     * 上传文件
     */
    @POST("/upload/file")
    Observable<FileBean> senduploadfile(@Query("_uid") int _uid,
                                        @Query("_key") String _key, @Body RequestBody params);

    /**
     * 上传头像
     */
    @POST("/upload/avatar")
    Observable<FileBean> senduploadavatar(@Query("_uid") int _uid,
                                          @Query("_key") String _key, @Query("gid") String gid, @Body RequestBody params);

    /**
     * 检查版本更新
     */
    @POST("/version/check")
    Observable<UpdateVersionBean> sendversioncheck(@Body RequestBody params);


    /**
     * 绑定手机号
     */
    @POST("/user/bind/phone")
    Observable<LoginBean> sendbindphone(@Body RequestBody params);

    /**
     * 绑定微信
     */
    @POST("/user/bind/wx")
    Observable<LoginBean> sendbindwx(@Body RequestBody params);

    /**
     * 收货地址列表
     */
    @POST("/address/list")
    Observable<AddressBean> sendaddresslist(@Body RequestBody params);

    /**
     * 保存收货地址（有id为修改）
     */
    @POST("/address/save")
    Observable<Result> sendaddresssave(@Body RequestBody params);

    /**
     * 删除收货地址
     */
    @POST("/address/delete")
    Observable<Result> sendaddressdelete(@Body RequestBody params);


}
