package com.aldator.fund.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetShareBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.ShareBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;
import com.aldator.fund.network.service.ShareService;
import com.aldator.fund.service.AdDialogService;
import com.aldator.fund.utils.ActivityManager;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.CustomLog;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.JJDUpdateUtils;
import com.aldator.oldpage.utils.SharePopupUtil;
import com.aldator.fund.utils.SocialKit;
import com.aldator.fund.utils.UrlUtils;

/**
 * 推送专用的基础webView类
 */
public class PushWebActivity1 extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * Single loading dialog reused by showLoading and dismissLoading; it is created lazily on the
	 * first showLoading call.
	 */
	private LoadingDialogFragment fragment;
	/**
	 * URL that onResume reloads; set in setUpView and replaced by parseURL whenever it examines an
	 * http(s) navigation, even one the WebView then loads itself.
	 */
	private String mUrl;

	/**
	 * share_type query value of the start URL; when it is non-null the title-bar share button is
	 * shown and passes this value to share.
	 */
	private String mShare_type;
	/**
	 * When true, share first requires a logged-in user; set from login_status=1 on the start URL
	 * or on a share command, and never reset to false.
	 */
	private boolean mIsLogin = false;
	private String share_title;
    /**
     * Share payload fields filled from a share command's query or from the share-config response;
     * query values are stored only when non-empty, so a command that omits one reuses the previous
     * value.
     */
    private String share_addId;
    private String share_path;
	private String share_content;
	private String share_url;
	private String share_imgUrl;
	private String share_pic;
    /**
     * True when the last share command carried a pic parameter; handleShareAction then shares that
     * image instead of a web page.
     */
    private boolean isSharePic;
	/**
	 * Title passed to the share popup; taken from the title_name extra, then replaced by each
	 * title the page reports.
	 */
	private String title_name;
	private boolean is_push;
	private TextView title_item_back;
	private ImageView title_item_ibt_right;
	private TextView title_item_message;
	private WebView webview;
	private WebSettings settings;

	/**
	 * Package and launcher activity started by the wechat command, but only when the package is
	 * installed.
	 */
	public static final String CLS_WEIXIN = "com.tencent.mm.ui.LauncherUI";
	public static final String PKG_WEIXIN = "com.tencent.mm";


	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs, so the view hierarchy already exists for
		// anything the base class does during creation.
		setContentView(R.layout.activity_web);
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void findViewId() {
		title_item_back = (TextView) findViewById(R.id.title_item_back);
		title_item_ibt_right = (ImageView) findViewById(R.id.title_item_right_ibt);
		title_item_message = (TextView) findViewById(R.id.title_item_message);

		webview = (WebView) findViewById(R.id.activity_webview);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void setUpView() {

		// JavaScript is required for the lcgc.onShow call and the onCancel/onConfirm callbacks
		// injected later; saved passwords and geolocation are turned off.
		settings = webview.getSettings();
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(true);
		settings.setSavePassword(false);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setDisplayZoomControls(false);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setGeolocationEnabled(false);

		//如果加载的URL中有特殊需求的需要,可以设置urlAgent,按照如下的方式添加上当前的版本;
		String urlAgent=settings.getUserAgentString()+" fund/"+ AndroidUtils.getVerName(this);
		// The suffix " fund/" plus the version name is appended to the default agent string rather
		// than replacing it.
		settings.setUserAgentString(urlAgent);

		webview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (parseURL(view, url)) {
					return true;
				} else {
					CustomLog.e("url========"+url);
					SensorsDataAutoTrackHelper.loadUrl(view,url);

					return true;
				}

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

				error.getCertificate();

				// 证书错误时由默认实现取消加载
				super.onReceivedSslError(view, handler, error);
			}

			@Override
			public void onFormResubmission(WebView view, Message dontResend, Message resend) {

				// Sending the resend message repeats a POST reload without asking the user.
				resend.sendToTarget();
				super.onFormResubmission(view, dontResend, resend);
			}

		});

		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				// The loading dialog shown in setUpView stays open until progress reaches 100;
				// intermediate values leave it up.
				if (newProgress == 100)
					dismissLoading();
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

				// Grants geolocation to the requesting origin without persisting the grant, since
				// retain is false.
				callback.invoke(origin, true, false);
			}

			@Override
			public void onGeolocationPermissionsHidePrompt() {

				super.onGeolocationPermissionsHidePrompt();
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {

				// Each reported title replaces the title bar text, the activity title and
				// title_name, which the share popup reads.
				title_item_message.setText(title);
				setTitle(title);
				super.onReceivedTitle(view, title);
				title_name = title;
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
									 final JsResult result) {
				// Replaces the default alert with a non-cancelable dialog; returning true makes
				// this handler own the JsResult, so result.confirm must be called or the page's
				// script stays blocked.
				AlertDialog.Builder normalDialog = new AlertDialog.Builder(PushWebActivity1.this);
				normalDialog.setTitle("提示");
				normalDialog.setMessage(message);
				normalDialog.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onClick(DialogInterface dialog,
												int which) {
								result.confirm();
								SensorsDataAutoTrackHelper.trackDialog(dialog, which);
							}
						});
				normalDialog.setCancelable(false);
				normalDialog.create();
				normalDialog.show();
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
									   final JsResult result) {
				// Same pattern as the alert, with OK mapped to confirm and the neutral button to
				// cancel; setCancelable(false) ensures one of the two runs, so the page's
				// confirm() always gets an answer.
				AlertDialog.Builder normalDialog = new AlertDialog.Builder(PushWebActivity1.this);
				normalDialog.setTitle("提示");
				normalDialog.setMessage(message);
				normalDialog.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onClick(DialogInterface dialog,
												int which) {
								result.confirm();
								SensorsDataAutoTrackHelper.trackDialog(dialog, which);
							}
						});
				normalDialog.setNeutralButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onClick(DialogInterface dialog,
												int which) {
								result.cancel();
								SensorsDataAutoTrackHelper.trackDialog(dialog, which);
							}
						});
				normalDialog.setCancelable(false);
				normalDialog.create();
				normalDialog.show();
				return true;
			}
		});

		Intent intent = this.getIntent();
		// An is_web extra of "1" overrides any weburl extra with a fixed path on Constants.HOST.
		is_push = intent.getBooleanExtra("is_push", false);
		String is_web = intent.getStringExtra(DispatchUtils.PARAM_ISWEB);
        if (is_web != null && is_web.equals("1")) {
			mUrl = Constants.HOST + "/target_yield/index?share_type=SMALL_TARGET";
		} else {
			mUrl = intent.getStringExtra("weburl");
		}

		title_name = intent.getStringExtra("title_name");
		if (title_name != null)
			title_item_message.setText(title_name);

		// A null or empty URL falls back to the default site, so Uri.parse and the query reads
		// below always have a value.
		if (mUrl == null || mUrl.length() == 0)
			mUrl = "https://www.fundapp.example/";

		Uri uri = Uri.parse(mUrl);
		mShare_type = uri.getQueryParameter("share_type");
		if (null != mShare_type) {
			title_item_ibt_right.setVisibility(View.VISIBLE);
			title_item_ibt_right.setImageResource(R.drawable.share_icon_normal);
		}

		String login_status = uri.getQueryParameter("login_status");
		if (null != login_status && login_status.equals("1")) {
			mIsLogin = true;
		}

		lock(is_push);

		// The title is cleared after title_name was applied above, so the bar stays empty until
		// the page reports its own title.
		title_item_message.setText("");
		showLoading("");

		// Cleared so that the onResume following creation does not load the URL a second time.
		Constants.isWebResume = false;

		// With refresh=1 the load is left to onResume, which reloads such a URL on every resume;
		// otherwise the page loads once here.
		String refresh = uri.getQueryParameter("refresh");
		if (refresh == null || !refresh.equals("1")) {
			SensorsDataAutoTrackHelper.loadUrl(webview,mUrl);
		}

		Constants.ROUTEID_Add_BANKCARD = 17;

	}

	@Override
	protected void onResume() {
		HttpsUtils.synCookies(mUrl);

		// There are two reload triggers. isWebResume is set by the login and check-version
		// commands and cleared here, so it fires once. refresh=1 in mUrl reloads on every resume.
		// mUrl may be the last http link parseURL saw rather than the start URL.
		if (null != webview && null != mUrl && Constants.isWebResume) {
			Constants.isWebResume = false;
			CustomLog.e("url==resume=="+mUrl);
			SensorsDataAutoTrackHelper.loadUrl(webview,mUrl);
		} else {
			if (null != mUrl) {
				Uri uri = Uri.parse(mUrl);
				String refresh = uri.getQueryParameter("refresh");
				if (refresh != null && refresh.equals("1")) {
					CustomLog.e("url==refresh=="+mUrl);
					SensorsDataAutoTrackHelper.loadUrl(webview,mUrl);
				}
			}
		}

		// Tells the page it is shown again by calling window.lcgc.onShow; the guarded expression
		// does nothing when the page doesn't define it. Below KITKAT, evaluateJavascript is
		// unavailable, so a javascript: URL is loaded instead.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT) {
			SensorsDataAutoTrackHelper.loadUrl(webview, "javascript:window && window.lcgc && window.lcgc.onShow && window.lcgc.onShow()");
		}else {
			webview.evaluateJavascript("javascript:window && window.lcgc && window.lcgc.onShow && window.lcgc.onShow()", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
					
				}
			});
		}
		
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled; repeats from a held key and all other keys return
		// false.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			back();
			return true;
		}

		return false;
	}

	private void back() {
		// Walks the WebView history first and leaves through Back() only when there is no earlier
		// page.
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			Back();
		}
	}

	@Override
	protected void setListener() {
		title_item_back.setOnClickListener(this);
		title_item_ibt_right.setOnClickListener(this);

	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_item_back:
				back();
				break;
			case R.id.title_item_right_ibt:
				// Uses the start URL's share_type, the same value that made this button visible in
				// setUpView.
				share(v, mShare_type);
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	public void showLoading(String msg) {
		// Nothing happens if the fragment is already attached or the activity is finishing, so
		// repeated calls show one dialog and a new msg is ignored while a dialog is up.
		// commitAllowingStateLoss lets this run after state is saved, for example from a network
		// callback.
		if (fragment == null) {
			fragment = LoadingDialogFragment.newInstance();
		}
		if (fragment.isAdded() || isFinishing())
			return;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		Bundle args = new Bundle();
		args.putString("msg", msg);
		fragment.setArguments(args);
		transaction.add(fragment, getClass().getSimpleName());
		transaction.commitAllowingStateLoss();
	}

	public void dismissLoading() {
		// Does nothing before the first showLoading; dismissAllowingStateLoss avoids an exception
		// when called after the activity saved its state.
		if (fragment != null) {

			fragment.dismissAllowingStateLoss();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// The dialog is dismissed on pause so it does not remain over another screen; a later
		// showLoading shows it again.
		dismissLoading();
	}

	@SuppressWarnings("deprecation")
	private boolean parseURL(final WebView view, String mUrl) {

		Constants.isWebResume = false;

		if (null == mUrl || mUrl.equals(""))
			return false;
		// URLs containing either fragment are handed to the system viewer before their scheme is
		// examined.
		if (mUrl.contains("lkme.cc") || mUrl.contains("growingio.com")) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
			return true;
		}

		Uri uri = Uri.parse(mUrl);
		String action = uri.getHost();
		String scheme = uri.getScheme();
		// A URL with no host, such as about:blank, is left to the WebView.
		if (action == null || action.equals("")) {
			return false;
		}

		// Custom-scheme commands: the host names the action and query parameters carry its
		// arguments. Every branch returns true, and unknown hosts go to DispatchUtils.open.
		if ("jijindou".equals(scheme) || "wwk".equals(scheme)) {
			if (action.equals("common_share") || action.equals("share")) {
				String share_type = uri.getQueryParameter("share_type");
				String login_status = uri.getQueryParameter("login_status");
                if (null!=share_type) {
                    if (null != login_status && login_status.equals("1"))
                        mIsLogin = true;
                    share(view, share_type);
                } else {
                    String to = uri.getQueryParameter("to");
                    String title = uri.getQueryParameter("title");
                    String icon = uri.getQueryParameter("icon");
                    String desc = uri.getQueryParameter("desc");
                    String url = uri.getQueryParameter("pic");
                    String link = uri.getQueryParameter("link");
                    String app_id = uri.getQueryParameter("app_id");
                    String path = uri.getQueryParameter("path");
                    // The mini-program target is stored only when app_id and path are both given;
                    // otherwise earlier values remain.
                    if (null != app_id && app_id.length()>0 && null != path && path.length()>0) {
                        share_path = UrlUtils.decodeHtml(path);
                        share_addId = UrlUtils.decodeHtml(app_id);
                    }
                    if (null != title && title.length()>0) {
                        share_title = UrlUtils.decodeHtml(title);
                    }
                    if (null != desc && desc.length()>0) {
                        share_content = UrlUtils.decodeHtml(desc);
                    }
                    if (null != icon && icon.length()>0) {
                        share_imgUrl = UrlUtils.decodeHtml(icon);
                    }
                    if (null != link && link.length()>0) {
                        share_url = UrlUtils.decodeHtml(link);
                    }
                    if (null != url && url.length()>0) {
                        share_pic = UrlUtils.decodeHtml(url);
                        handleShareAction(true, to);
                    } else {
                        handleShareAction(false, to);
                    }
                }
				return true;
			} else if (action.equals("login")) {
				// Makes the next onResume reload mUrl so the page reflects the logged-in state.
				Constants.isWebResume = true;
                toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
				return true;
			} else if (action.equals(DispatchUtils.HOST_CHECK_VERSION)) {
				//检测版本更新
				Constants.isWebResume = true;
                showLoading("");
				// The loading dialog covers the check and is closed in onFinish; the message
				// appears only when the listener reports isUpdate as true.
				JJDUpdateUtils.manualCheckUpdate(PushWebActivity1.this, new JJDUpdateUtils.FinishListener() {
                    @Override
                    public void onFinish(boolean isUpdate) {
                        dismissLoading();
                        if (isUpdate) {
                            showMessage("已经是最新版本");
                        }
                    }
                });
				return true;

			} else if (action.equals("risk-assess") || action.equals("back")) {
				Back();
				return true;
			} else if (action.equals("toast")) {
				// With t set, the message shows for t*1000, so t=3 gives 3000. t takes priority
				// even when msg is missing, and without t an empty or missing msg shows nothing.
				String mg = uri.getQueryParameter("msg");
				String dt = uri.getQueryParameter("t");
				if (dt!=null && dt.length()>0) {
					showMessage(mg, Integer.parseInt(dt)*1000);
				} else if (mg!=null && mg.length()>0) {
					showMessage(mg);
				}
				return true;
			} else if (action.equals("loading")) {
				String path = uri.getPath();
				if (path.contains("hide")) {
					dismissLoading();
				} else {
					String mg = uri.getQueryParameter("msg");
					showLoading(mg);
				}
				return true;

			} else if(action.equals("wechat")) {
			
			    if(ActivityManager.isInstalledApp(this, PKG_WEIXIN)){
			        onLaunchAction(PKG_WEIXIN, CLS_WEIXIN);
			    } else{
			    	showMessage("未找到微信"); 
			    }
			    
				return true;
			} else if (action.equals("dialog")) {
				// tag becomes the suffix of the page's callbacks: tag=Pay makes the buttons call
				// onCancelPay() or onConfirmPay(), and no tag gives onCancel() and onConfirm().
				// Because the tag is spliced into script text, it must pass isCallbackSuffix
				// before any call runs.
				final String tag = uri.getQueryParameter("tag");
				String title = uri.getQueryParameter("title");
				String content = uri.getQueryParameter("content");
				String cancel = uri.getQueryParameter("cancel");
				String confirm = uri.getQueryParameter("confirm");

				DialogUtils.OnTwoButtonDialog(PushWebActivity1.this,
						title,
						content,
						cancel,
						confirm,
						new DialogUtils.OnCommonTwoButtonClickListener() {
							@Override
							public void onLeftButtonClick() {
								if (isCallbackSuffix(tag)) {
									SensorsDataAutoTrackHelper.loadUrl(webview,"javascript:onCancel" + (tag == null ? "" : tag) + "();");
								}
							}

							@Override
							public void onRightButtonClick() {
								if (isCallbackSuffix(tag)) {
									SensorsDataAutoTrackHelper.loadUrl(webview,"javascript:onConfirm" + (tag == null ? "" : tag) + "();");
								}
							}
						}).show();

				return true;
			} else if (action.equals("ad")) {
				String page = uri.getQueryParameter("page");
				String product_code = uri.getQueryParameter("product_code");
				// Only a path containing popup shows an ad dialog built from page and
				// product_code; float and other paths do nothing but are still consumed.
				if (uri.getPath().contains("popup")) {
					new AdDialogService().showAdDialg(PushWebActivity1.this, new CommenAdConfig(page, product_code));
				} else if (uri.getPath().contains("float")) {

				}
				return true;
			} else {
                DispatchUtils.open(PushWebActivity1.this, mUrl, false, false);
                return true;
			}
		} else if (scheme.startsWith("http")) {
			// The field is updated before any decision, so onResume reload and refresh checks use
			// the latest http URL seen.
			this.mUrl = mUrl;
			// open=external hands the link to the system and open=new opens it through
			// DispatchUtils; any other value, or none, returns false and the caller loads it in
			// place.
			String open = uri.getQueryParameter("open");
			if (open != null) {
				if ("external".equals(open)) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
					return true;
				} else if ("new".equals(open)) {
	                DispatchUtils.open(PushWebActivity1.this, mUrl, false, false);
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
		// Reached for schemes other than http and the two command schemes, such as tel:, which the
		// caller then loads in the WebView.
		return false;
	}
	
	// 回调函数名后缀只能由字母、数字、下划线和$组成
	private static boolean isCallbackSuffix(String tag) {
		// Null passes because callers then append nothing, and an empty string also passes. A
		// character such as '(' or ';' rejects the tag, and no callback runs.
		if (tag == null) {
			return true;
		}
		for (int i = 0; i < tag.length(); i++) {
			char c = tag.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_' && c != '$') {
				return false;
			}
		}
		return true;
	}

	// 启动指定应用的页面
	private boolean onLaunchAction(String pkn, String cls) {
	    
	    // Returns whether the launch call finished without throwing; the wechat command does not
	    // use the result.
	    try {
	        ActivityManager.launchApp(this, pkn, cls);
	        return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
	    
	    
        return false;
	    
	}

	// 分享的平台和类型
	private void handleShareAction(boolean isSharePic, String shareTo) {
	    // Reads the share_* fields parseURL just filled. For the session target, a mini-program
	    // card is preferred when app id and path are both set, then an image when isSharePic, then
	    // a web page. An unknown non-empty target does nothing, while an empty or missing target
	    // opens the popup anchored on the back button.
	    this.isSharePic = isSharePic;
		if (null != shareTo && shareTo.length()>0) {
		    
		    if ("WXSceneSession".equals(shareTo)) {
                if (null!=share_addId && share_addId.length()>0 && null!=share_path && share_path.length()>0) {
                    SocialKit.shareWebPage2Miniprogram(share_title,share_url,share_pic,share_content,share_addId,share_path);
                } else if (isSharePic){
                    SocialKit.shareImage2Wechat(share_pic);
                } else {
                    SocialKit.shareWebPage2Wechat(share_title,share_url,share_imgUrl,share_content);
                }
            } else if ("WXSceneTimeline".equals(shareTo)) {
                if (isSharePic){
                    SocialKit.shareImage2Wechatmoments(share_pic);
                } else {
                    SocialKit.shareWebPage2Wechatmoments(share_title,share_url,share_imgUrl,share_content);
                }
            } else if ("QQ".equals(shareTo)) {
                if (isSharePic){
                    SocialKit.shareImage2QQ(share_pic);
                } else {
                    SocialKit.shareWebPage2QQ(share_title,share_url,share_imgUrl,share_content);
                }
            }
	    } else {
		    // 三个平台
		    sharePopup(title_item_back);
		}
	}
	
	// 展示分享弹窗
    private void sharePopup(View parent){
    	// Each button shares a web page built from share_title, share_url, share_imgUrl and
    	// share_content; the popup offers no image sharing, and isClickable callbacks are ignored.
    	SharePopupUtil.sharePopup(PushWebActivity1.this, parent, width,
                title_name, new SharePopupUtil.OnCallBackListenr() {

                    @Override
                    public void qqClick() {
                        SocialKit.shareWebPage2QQ(share_title, share_url,share_imgUrl,share_content);
                    }

                    @Override
                    public void weChatClick() {
                        SocialKit.shareWebPage2Wechat(share_title, share_url,share_imgUrl,share_content);
                    }

                    @Override
                    public void momentsClick() {
                        SocialKit.shareWebPage2Wechatmoments(share_title, share_url,share_imgUrl,share_content);
                    }

                    @Override
                    public void isClickable(boolean isClickable) {

                    }
                });
    }

	// 获取share配置的内容，然后弹出分享弹窗
	private void share(final View view, String share_type) {
		// When login is required and the user isn't logged in, the login screen opens instead, and
		// the share has to be triggered again afterwards.
		if (mIsLogin && !FundApplication.isLogin()) {
			toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
            return;
        }
		if (null == share_type) {share_type = "";}
		showLoading("");
		// A null share_type is sent as an empty string. The popup opens only on a successful
		// response with data, which overwrites the four web-page fields. The loading dialog closes
		// in onFinish, and a failure shows nothing.
		ShareService.getShare(share_type, new DefaultHttpResponseHandler<GetShareBean>() {
			@Override
			public void onSuccess(int statusCode, GetShareBean response) {
				if (response.success) {
					ShareBean bean = response.data;
					if (null != bean) {
						share_title = bean.title;
						share_content = bean.content;
						share_url = bean.url;
						share_imgUrl = bean.img;
                        isSharePic = false;
                        sharePopup(view);
					}
				}
			}

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
			public void onFailure(int statusCode, ErrorInfo error) {
			}
		});
	}

}
