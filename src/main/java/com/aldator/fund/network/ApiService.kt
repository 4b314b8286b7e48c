/*
 * Declares the Retrofit endpoints for accounts, coins, funds, articles, messages, ads and home
 * configuration. Every method is a suspend function whose decoded body is wrapped in ApiResponse.
 * Form POSTs send their arguments as @Field entries. GETs carry theirs as @Query values or a @Path
 * segment. Relative paths resolve against the base URL the Retrofit instance is built with. The
 * one absolute URL replaces that base for its call.
 */
package com.aldator.fund.network

import com.aldator.fund.app.AppInfo
import com.aldator.fund.entity.AccountBean
import com.aldator.fund.entity.ArticleBean
import com.aldator.fund.entity.CoinInfo
import com.aldator.fund.entity.CommenAdBean
import com.aldator.fund.entity.CommonBean
import com.aldator.fund.entity.HomeProductBean
import com.aldator.fund.entity.HotFundBean
import com.aldator.fund.entity.ImageInfo
import com.aldator.fund.entity.MessageBean
import com.aldator.fund.entity.MineAccountsResponse
import com.aldator.fund.entity.ProductBean
import com.aldator.fund.entity.STCardInfo
import com.aldator.fund.entity.UserInfo
import com.aldator.fund.entity.ZoneResponse
import com.aldator.fund.network.bean.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Two getCode overloads differ only in parameters and post to different paths. Two methods call
 * trade/v1/accounts/me and decode the same response into different types.
 */
interface ApiService {

    /**
     * --------------------------------------
     * -------------授权管理 Start------------
     * --------------------------------------
     */

    /**
     * 注册
     * phoneNum: String, password: String, code: String
     */
    @FormUrlEncoded
    @POST("v1/accounts/register/verify")
    suspend fun register(
        @Field("mobile_phone") phoneNum: String,
        @Field("password") password: String,
        @Field("sms_code") code: String,
        @Field("channel") channel: String?=null
    ): ApiResponse<UserInfo>

    /**
     * 发送注册验证码
     */
    @FormUrlEncoded
    @POST("v1/accounts/register")
    suspend fun getCode(@Field("mobile_phone") phoneNum: String, @Field("bound_device") bound_device: Boolean): ApiResponse<UserInfo>

    /**
     * 同步设备号,下次使用设备号直接登录
     */
    @POST("v1/accounts/register/device")
    suspend fun device(): ApiResponse<UserInfo>

    /**
     * 判断是否能解绑手机号
     */
    @POST("v1/accounts/mobile/unbind")
    suspend fun canUnBindPhone(): ApiResponse<UserInfo>

    /**
     * 修改绑定手机号 发送验证码
     */
    @FormUrlEncoded
    @POST("v1/accounts/mobile/change")
    suspend fun getCodeModifyPhoneNum(@Field("mobile_phone") phoneNum: String): ApiResponse<UserInfo>

    /**
     * 解除绑定手机号
     */
    @FormUrlEncoded
    @POST("v1/accounts/mobile/unbind/verify")
    suspend fun unBindPhone(@Field("password") password: String): ApiResponse<UserInfo>

    /**
     * 修改绑定手机号
     */
    @FormUrlEncoded
    @POST("v1/accounts/mobile/change/verify")
    suspend fun modifyPhoneNum(@Field("mobile_phone") phoneNum: String, @Field("password") password: String, @Field("sms_code") sms_code: String): ApiResponse<UserInfo>

    /**
     * 登录(用户名，密码)
     */
    @FormUrlEncoded
    @POST("v1/accounts/login")
    suspend fun login(@Field("username") username: String, @Field("password") pwd: String): ApiResponse<UserInfo>

    /**
     * 注销登录
     */
    @GET("v1/accounts/logout")
    suspend fun logout(): ApiResponse<UserInfo>


    /**
     * 获取登录用户信息
     */
    @GET("v1/accounts/me")
    suspend fun getUserInfo(): ApiResponse<UserInfo>

    /**
     * 获取交易登录账户信息
     */
    @GET("trade/v1/accounts/mine")
    suspend fun getAccountMine(): ApiResponse<MineAccountsResponse>


    /**
     * 金币相关接口：/common/v1/coin
     * 获取我的金币
     */
    @GET("common/v1/coin")
    suspend fun getMyCoin():ApiResponse<CoinInfo>


    /**
     * 增加我的金币
     * @param version 版本
     * @param reason_type 原因类型
     */
    @FormUrlEncoded
    @POST("common/v1/coin/add")
    suspend fun addCoin(
        @Field("version") version: String,
        @Field("reason_type") reason_type: String
    ): ApiResponse<CoinInfo>

    /**
     * 获取交易登录账户信息
     */
    @GET("trade/v1/accounts/me")
    suspend fun getPuzeAccountInfo(): ApiResponse<AccountBean>

    /**
     * 获取交易登录账户信息
     */
    @GET("trade/v1/accounts/me")
    suspend fun getTradeAccountIinfo(): ApiResponse<UserInfo>

    /**
     * 获取头像上传签名
     */
    @GET("v1/accounts/avatar/sign")
    suspend fun getKey(): ApiResponse<ImageInfo>


    /**
     * 重置密码
     * phoneNum: String, password: String, sms_code: String
     */
    @FormUrlEncoded
    @POST("v1/accounts/password/verify")
    suspend fun findOrResetPassword(@Field("mobile_phone") phoneNum: String, @Field("password") password: String, @Field("sms_code") sms_code: String): ApiResponse<UserInfo>

    /**
     * 发送重置密码验证码
     */
    @FormUrlEncoded
    @POST("v1/accounts/password/forgot")
    suspend fun getCode(@Field("mobile_phone") phoneNum: String): ApiResponse<UserInfo>

    /**
     * 修改密码
     * @param srcPassword 原密码
     * @param newPassword 新密码
     */
    @FormUrlEncoded
    @POST("v1/accounts/password/change")
    suspend fun modifyPassword(@Field("old_password") srcPassword: String, @Field("new_password") newPassword: String): ApiResponse<UserInfo>

    /**
     * 设置/修改用户昵称
     *
     * @param nickname nickName
     */
    @FormUrlEncoded
    @POST("v1/accounts/nickname/change")
    suspend fun modifyNickName(@Field("nickname") nickname: String): ApiResponse<UserInfo>

    /**
     * --------------------------------------
     * --------------授权管理 End-------------
     * --------------------------------------
     */




    /**
     * 获取设置菜单列表
     */
    @GET("v1/common/setting_menu")
    suspend fun getSettingMenuList(): ApiResponse<List<CommonBean>>

    /**
     * The keyword goes out as the "part" query parameter, and Retrofit URL-encodes it.
     */
    @GET("v1/fund/read/part")
    suspend fun searchFunds(@Query("part") keyword: String): ApiResponse<List<HotFundBean>>

    /**
     * Takes no parameters and returns the list as the server orders it.
     */
    @GET("service/v1/diagnosis/hot_fund")
    suspend fun getHotFunds(): ApiResponse<List<HotFundBean>>

    /**
     * With the defaults, getArticles(t) requests type=t&page=1&limit=20, so page numbering starts
     * at 1 for the caller.
     */
    @GET("service/v2/article")
    suspend fun getArticles(
        @Query("type") type: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<List<ArticleBean>>

    /**
     * since_id is required, while limit falls back to 20. The result is the MessageBean container,
     * not a single MessageInfo.
     */
    @GET("common/v1/notify/message")
    suspend fun getMessage(
        @Query("since_id") sinceId: String,
        @Query("limit") limit: Int = 20
    ): ApiResponse<MessageBean>

    /**
     * messageId replaces the {msg_id} segment and is path-encoded by Retrofit.
     */
    @GET("common/v1/notify/message/{msg_id}")
    suspend fun getMessageById(
        @Path("msg_id") messageId: String
    ): ApiResponse<MessageBean.MessageInfo>

    /**
     * Decodes one MessageInfo, the same nested type getMessageById returns.
     */
    @GET("common/v1/notify/system")
    suspend fun getNotice(): ApiResponse<MessageBean.MessageInfo>

    // 广告，参数值为当前设备的分辨率
    @GET("common/v3/advertise")
    suspend fun loadAdvertisement(
        @Query("w") w: Int,
        @Query("h") h: Int
    ): ApiResponse<List<CommenAdBean>>

    /**
     * r is passed through unchanged as the "r" query parameter.
     */
    @GET("common/v3/advertise/all_product")
    suspend fun getAllProducts(@Query("r") r: Int): ApiResponse<ProductBean>

    /**
     * The absolute URL, with its query fixed in the annotation, is used instead of the base URL.
     */
    @GET("https://v.fundapp.example/v2/page/gray?app=jjd")
    suspend fun grayApp(): ApiResponse<AppInfo>

    /**
     * Takes no parameters.
     */
    @GET("common/v3/home/activity_zone")
    suspend fun getActivityZone(): ApiResponse<ZoneResponse>

    /**
     * Same response type as getAllProducts, but on a different path.
     */
    @GET("common/v3/advertise/product")
    suspend fun getProducts(@Query("r") r: Int): ApiResponse<ProductBean>

    /**
     * Takes no parameters.
     */
    @GET("common/v3/home/config")
    suspend fun getProductsData(): ApiResponse<HomeProductBean>

    /**
     * The path contains "login", so a 401 on this call is rewritten to 200 by CodeInterceptor.
     */
    @FormUrlEncoded
    @POST("v1/accounts/jg/login")
    suspend fun jQuickLogin(@Field("login_token") token: String): ApiResponse<UserInfo>

    /**
     * Takes no parameters.
     */
    @GET("trade/v1/accounts/st_card")
    suspend fun getSTCard(): ApiResponse<STCardInfo>
}
