/*
 * Sends the user back to a signed-in state. reLogin reads the stored "isloginByDevice" flag: when
 * it is false it requests a device login through UserService, and when it is true it opens
 * LoginActivity. The other public methods open LoginActivity directly and differ only in the
 * LoginRouter value and the optional "login_next" extra. Every screen launch goes through
 * toIntent, which starts nothing unless the app is in the foreground.
 */
package com.aldator.fund.utils;

import android.content.Intent;
import android.os.Bundle;

import com.aldator.fund.activity.LoginActivity;
import com.aldator.fund.activity.RegisterActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.UserService;

import de.greenrobot.event.EventBus;

/**
 * 实现重新登陆的
 *
 * @ClassName: PersonUtil
 */
public class PersonUtil {

    /**
     * 重新登录：未进行过设备登录时先设备登录，否则打开登录页
     * */
    public static void reLogin(){
        // A successful device login stores false again for this key, so later calls keep taking
        // the device-login branch until something else sets it to true.
        boolean isloginByDevice=FundApplication.getSharedPreferencesBoolean("isloginByDevice");
        if(!isloginByDevice){
            device();
        }else{
            login();
        }
    }


    /**
     * 交易重新登录，直接打开登录页
     * */
    public static void reTradeLogin(){
        login();
    }

    public static void reLoginLinkedMe() {
        Bundle bundle = new Bundle();
        // The "isToMain" key carries an int LoginRouter value rather than a boolean; here it is
        // the LINKEDME route.
        bundle.putInt("isToMain", LoginRouter.ROUTER_LINKEDME.getValue());
        toIntent(LoginActivity.class,bundle);
    }

    /**
     * 登陆开启LoginActivity，处理返回登陆成功主页面还是返回上个页面
     */
    private static void login() {
        Bundle bundle = new Bundle();
        bundle.putInt("isToMain", LoginRouter.ROUTER_PRE.getValue());
        toIntent(LoginActivity.class,bundle);
    }

    /**
     * 打开登录页，登录后跳转到指定地址
     * @param url
     */
    public static void loginByUrl(String url){

        Bundle bundle = new Bundle();
        bundle.putInt("isToMain", LoginRouter.ROUTER_PRE.getValue());
        // The url is put as given, so a null url becomes a null "login_next" extra.
        bundle.putString("login_next", url);
        toIntent(LoginActivity.class,bundle);
    }



    /**
     * @Title: device
     * @Description: (设备登录)
     */
    private static void device() {
        UserService.device(new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onSuccess(int statusCode, GetUserBean bean) {
                if (bean.success) {
                    // Both "token" and "uid" are written from bean.data.uid.
                    FundApplication.setSharedPreferences("token", bean.data.uid);
                    FundApplication.setSharedPreferences("uid", bean.data.uid);
                    FundApplication.setSharedPreferences("name", bean.data.name);
                    FundApplication.setSharedPreferences("isloginByDevice", false);
                    // Two Integer events, 0 and then 3, go to the default EventBus, so an Integer
                    // subscriber receives both in that order.
                    EventBus.getDefault().post(0);
                    EventBus.getDefault().post(3);
                } else {
                    // An unsuccessful reply clears the three keys to empty strings but leaves
                    // "isloginByDevice" unchanged.
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "");
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // A 401 opens login with the MAIN route and a 403 opens registration with no
                // extras; any other failure code launches nothing.
                if (statusCode == 401) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("isToMain", LoginRouter.ROUTER_MAIN.getValue());
                    toIntent(LoginActivity.class,bundle);
                } else if (statusCode == 403) {
                    toIntent(RegisterActivity.class,null);
                }
            }

            @Override
            public void onFinish() {
                FundApplication.setGuideFlagByVersion(true);
            }
        });

    }

    private static void toIntent(Class cla, Bundle bundle){
        //检查应用是否在前台显示
        if(ActivityManager.isAppOnForeground()){
            Intent intent = new Intent(FundApplication.appContext, cla);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // NEW_TASK is needed because the start comes from the application context rather than
            // an Activity. SINGLE_TOP reuses the target when it is already on top instead of
            // stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            FundApplication.appContext.startActivity(intent);
        }
    }
}
