/*
 * Sends the user back to login or registration after a session is lost. reLogin reads the
 * isloginByDevice preference. When it is false, reLogin first asks the server for a device account
 * through UserService.device; on success it stores token, uid and name, writes the flag as false
 * and posts 0 and 3 on the default EventBus. When it is true, the login screen opens directly.
 * Each target screen is looked up by class name at run time and started from the application
 * context, and only while the app is in the foreground.
 */
package com.aldator.oldpage.utils;

import android.content.Intent;
import android.os.Bundle;

import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.utils.ActivityManager;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.GetUserBean;
import com.aldator.oldpage.domain.LoginRouter;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.UserService;

import de.greenrobot.event.EventBus;

public class PersonUtil {
    public static void reLogin(){
        if(!FundApplication.getSharedPreferencesBoolean("isloginByDevice")){
            device();
        }else {
            login();
        }
    }

    public static void reTradeLogin(){
        login();
    }

    private static void login(){
        Bundle bundle = new Bundle();
        bundle.putInt("isToMain", LoginRouter.ROUTER_PRE.getValue());
        // If the class cannot be found, getClazz returns null and toIntent then does nothing.
        toIntent(getClazz("com.aldator.fund.ui.login.LoginActivity"),bundle);
    }

    private static Class getClazz(String clazz) {
        Class clazzName = null;
        try {
            // The activities are named by string, so a renamed class shows up only at run time, as
            // a printed stack trace and a null result.
            clazzName = Class.forName(clazz);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clazzName;
    }

    /**
    * @param urlString 网页
    * 跳转到 LoginActivity 带网页地址过去，登陆完成可以跳转到URL 页面
     */
    public static void loginByUrl(String urlString){
        Bundle bundle = new Bundle();
        bundle.putInt("isToMain",LoginRouter.ROUTER_PRE.getValue());
        // login_next carries the URL the login screen is given for after login.
        bundle.putString("login_next",urlString);
        toIntent(getClazz("com.aldator.fund.ui.login.LoginActivity"),bundle);
    }

    private static void device(){
        UserService.device(new DefaultHttpResponseHandler<GetUserBean>(){
            @Override
            public void onSuccess(int statusCode, GetUserBean headers) {
                GetUserBean getUserBean = headers;
                if(getUserBean.success){
                    // The same uid value is stored under both token and uid.
                    FundApplication.setSharedPreferences("token", getUserBean.data.uid);
                    FundApplication.setSharedPreferences("uid",getUserBean.data.uid);
                    FundApplication.setSharedPreferences("name",getUserBean.data.name);
                    FundApplication.setSharedPreferences("isloginByDevice",false);
                    // The preferences are written before the posts, so subscribers that receive
                    // the Integer events 0 and 3 read the new values.
                    EventBus.getDefault().post(0);
                    EventBus.getDefault().post(3);
                }else{
                    // A reply whose success is false clears the stored credentials to empty
                    // strings and posts nothing.
                    FundApplication.setSharedPreferences("token","");
                    FundApplication.setSharedPreferences("uid","");
                    FundApplication.setSharedPreferences("name","");
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                // Status 401 opens login with ROUTER_MAIN instead of ROUTER_PRE, status 403 opens
                // registration with no extras, and any other status opens nothing.
                if(statusCode==401){
                    Bundle bundle = new Bundle();
                    bundle.putInt("isToMain", LoginRouter.ROUTER_MAIN.getValue());
                    toIntent(getClazz("com.aldator.fund.ui.login.LoginActivity"),bundle);
                }else if(statusCode==403){
                    toIntent(getClazz("com.aldator.fund.ui.login.RegisterActivity"), null);
                }
            }

            @Override
            public void onFinish() {
                FundApplication.setGuideFlagByVersion(true);
            }
        });
    }

    private static void toIntent(Class clazzName, Bundle bundle) {
        if(clazzName == null) return;
        // While the app is in the background no screen is opened and the request is dropped.
        if (ActivityManager.isAppOnForeground()) {
            Intent intent = new Intent(FundApplication.appContext, clazzName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            //下面Flag可以保证要跳转的Activity处于栈顶
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            //java.lang.RuntimeException:  android.content.Context.startActivity+ FLAG_ACTIVITY_NEW_TASK
            //使用 Application 的 Context 启动 Activity 会抛出异常，因此 startActivity 时需要手动添加 Intent.FLAG_ACTIVITY_NEW_TASK 标签。
            FundApplication.appContext.startActivity(intent);
        }
    }
}
