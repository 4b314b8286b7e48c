/*
 * Shows the user's message list with pull-to-refresh in both directions, paged from the server and
 * cached in a local database. On setup the screen does one of three things: online and logged in,
 * it loads the first page; online but logged out, it sends the user to login; offline, it falls
 * back to cached messages. getMessage adds each server page to the shared messages list that the
 * adapter displays, and keeps the last response for its since_id cursor. Item taps, mark-all-read
 * and the notification banner update the database and the adapter's unReadList. EventBus links the
 * screen to others: an incoming 2 reloads the list, and leaving posts 37.
 */
package com.aldator.fund.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.MessageAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetMessageEntityBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.MessageBean;
import com.aldator.fund.domain.network.MessageEntityBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.impl.MessageToDetailsListener;
import com.aldator.fund.main.activity.MessageDetailActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.MathUtils;
import com.aldator.oldpage.utils.NotificationUtils;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseFragmentActivity implements View.OnClickListener, MessageToDetailsListener {

    /**
     * Preference key for the time the notification banner was closed; onResume checks it against
     * the current month.
     */
    public static final String NOTIFY_CLOSE_TIME = "notify_close_time";
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.title_item_right)
    TextView mRightTv;
    @BindView(R.id.message_listview)
    ListView mListView;
    @BindView(R.id.list_empty_iv_message)
    LinearLayout mEmptyItemLl;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.ll_notice_item)
    LinearLayout llNoticeItem;
    private MessageAdapter messageAdapter;
    /**
     * The same list object is handed to MessageAdapter and later changed in place, with
     * notifyDataSetChanged called after each change.
     */
    private List<MessageBean> messages;
    /**
     * Last successful server page. Its since_id is the cursor for the next bottom refresh, and
     * while it is null a bottom refresh reports that there are no more messages.
     */
    private MessageEntityBean mMessageEntityBean;
    /**
     * Read from the is_push intent extra (false when absent) and passed to lock.
     */
    private boolean is_push;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_center);
        // Registering here and unregistering in onDestroy keeps onEventMainThread receiving
        // Integer events for the whole life of the screen.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called on the main thread for each posted Integer; only the value 2 acts, reloading the
     * first page without the loading dialog.
     */
    public void onEventMainThread(Integer messageEvent) {
        if (messageEvent == 2) {
            getMessage("", false);
        }
    }

    @Override
    protected void findViewId() {
        // Binds the fields annotated with BindView; mListView and the other views stay null until
        // this runs.
        ButterKnife.bind(this);
        mListView.setDividerHeight(1);
    }

    @Override
    protected void setUpView() {
        is_push = getIntent().getBooleanExtra("is_push", false);
        mTitleTv.setText(R.string.title_message_center);
        mRightTv.setText("全部已读");
        mRightTv.setVisibility(View.VISIBLE);
        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        messages = new ArrayList<>();
        messageAdapter = new MessageAdapter(this, messages, this);
        mListView.setAdapter(messageAdapter);

        // Online and logged in, it fetches the first page with the loading dialog; online but
        // logged out, it opens login without loading anything; offline, it shows cached messages.
        if (isNetworkAvaiable()) {
            if (FundApplication.isLogin()) {
                getMessage("", true);
            } else {
                toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
            }
        } else {
            getLocalMessage();
        }
        lock(is_push);
        llNoticeItem.setOnClickListener(this);
        findViewById(R.id.fl_notify_close).setOnClickListener(this);

    }

    /**
     * Fills the list from the database when offline; a null or empty result shows the empty view
     * instead.
     */
    private void getLocalMessage() {
        List<MessageBean> messages = DBService.getAllMessages();
        if (messages != null && messages.size() > 0) {
            this.messages.addAll(messages);
            messageAdapter.notifyDataSetChanged();
        } else {
            mEmptyItemLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner shows only while notifications are disabled and the stored close time is not
        // in the current month, so closing it keeps it hidden until isCurrentMonth returns false.
        if (!NotificationUtils.notificationsEnabled(this)) {
            if (DateUtil.isCurrentMonth(FundApplication.getSharedPreferencesLong(NOTIFY_CLOSE_TIME)))
                llNoticeItem.setVisibility(View.GONE);
            else
                llNoticeItem.setVisibility(View.VISIBLE);
        } else
            llNoticeItem.setVisibility(View.GONE);
    }

    /**
     * An empty since_id asks for the first page and replaces the list; any other value is the
     * cursor from the previous response, and that page is appended. isShow controls only the
     * loading dialog.
     */
    private void getMessage(final String since_id, final boolean isShow) {
        // Offline, no request is sent, so this branch stops a running refresh spinner itself
        // instead of leaving it to onFinish.
        if (!isNetworkAvaiable()) {
            showMessage("没有网络");
            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing())
                mSwipyRefreshLayout.setRefreshing(false);
            return;
        }
        if (isShow) showLoading();
        // The request passes "20" along with the cursor; the bottom refresh checks the list size
        // against the same 20.
        CommService.message("20", since_id, new DefaultHttpResponseHandler<GetMessageEntityBean>() {
            @Override
            public void onSuccess(int i, GetMessageEntityBean response) {
                if (response.success) {
                    mMessageEntityBean = response.data;
                    // A null payload, or an adapter not yet set, leaves the list untouched.
                    if (mMessageEntityBean == null || messageAdapter == null)
                        return;
                    // Clearing before appending makes a top refresh replace the shown messages
                    // rather than duplicate them.
                    if (since_id.equals("")) {
                        MessageCenterActivity.this.messages.clear();
                        messageAdapter.notifyDataSetChanged();
                    }
                    List<MessageBean> messages = mMessageEntityBean.messages;
                    // Each received page is stored in the database, which is what getLocalMessage
                    // reads when offline.
                    DBService.saveMessages(messages);
                    messageAdapter.setUnReadList();
                    if (messages != null && messages.size() > 0) {
                        mEmptyItemLl.setVisibility(View.GONE);

                        if (MessageCenterActivity.this.messages.size() > 0) {
                            MessageCenterActivity.this.messages.addAll(messages);
                            messageAdapter.notifyDataSetChanged();
                        } else {
                            MessageCenterActivity.this.messages.addAll(messages);
                            messageAdapter.notifyDataSetChanged();
                        }
                    } else if (since_id.equals("")) {
                        // An empty later page keeps the existing list visible; only an empty first
                        // page shows the empty view.
                        mEmptyItemLl.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int d, ErrorInfo error) {
            }

            @Override
            public void onFinish() {
                // Dismisses the dialog only if this request showed it, then stops any refresh
                // spinner.
                if (isShow) dismissLoading();
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing())
                    mSwipyRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mRightTv.setOnClickListener(this);
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // TOP always reloads the first page. BOTTOM requests the next page from
                // mMessageEntityBean.since_id only when MathUtils.getRemainderTen(messages.size(),
                // 20) returns 0. Otherwise, or before any page has arrived, it reports no more
                // messages and stops the spinner itself, because no request will do so.
                switch (direction) {
                    case TOP:
                        getMessage("", false);
                        break;
                    case BOTTOM:
                        if (mMessageEntityBean != null) {
                            if (MathUtils.getRemainderTen(messages.size(), 20) == 0) {
                                int since_id = mMessageEntityBean.since_id;
                                getMessage(since_id + "", false);
                            } else {
                                showMessage("没有更多消息");
                                // Called with the current list when paging ends; which database
                                // rows it removes is decided by DBService.
                                DBService.removeDeleteMessages(messages);
                                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing())
                                    mSwipyRefreshLayout.setRefreshing(false);
                            }
                        } else {
                            showMessage("没有更多消息");
                            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing())
                                mSwipyRefreshLayout.setRefreshing(false);
                        }
                        break;
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every case, including clicks on IDs not listed, falls through to the analytics call at
        // the end.
        switch (v.getId()) {
            case R.id.title_item_back:
                // Same as the hardware back key in onKeyDown: Back, then post 37 on EventBus for
                // subscribers elsewhere.
                Back();
                EventBus.getDefault().post(37);
                break;
            case R.id.title_item_right:
                // The adapter's unread set is cleared only when the database update reports
                // success, so screen and storage stay in step.
                if (DBService.setAllReadMessage() && messageAdapter != null) {
                    messageAdapter.unReadList.clear();
                    messageAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_notice_item:
                if (!NotificationUtils.notificationsEnabled(this)) {
                    NotificationUtils.showSettingDialog(this);
                }
                break;
            case R.id.fl_notify_close:
                // Storing the current time makes onResume keep the banner hidden while that time
                // is in the current month.
                FundApplication.setSharedPreferences(NOTIFY_CLOSE_TIME, System.currentTimeMillis());
                llNoticeItem.setVisibility(View.GONE);
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A single dialog instance is created on first use and reused across requests.
     */
    private LoadingDialogFragment fragment;

    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Skipping a dialog that is already added avoids showing it twice when requests overlap,
        // and nothing is shown while the activity is finishing.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager manager = getSupportFragmentManager();
            fragment.show(manager, "FundWelfareCashbackActivityloading");
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss lets onFinish dismiss the dialog even after the activity
            // has saved its state.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the dialog whenever the screen leaves the foreground.
        dismissLoading();
    }

    @Override
    public void ToDestails(MessageBean message) {
        // A null message gets the same no-network text as being offline.
        if (message == null || !isNetworkAvaiable()) {
            showMessage("没有网络");
            return;
        }
        SensorsAPIWrapper.track("MessageClick", "postion", "消息中心", "title", message.title, "postion", message.url, "message_id", message.message_id);
        // A message with a non-empty url opens through DispatchUtils; otherwise its detail screen
        // opens by message_id.
        if (message.url != null && !message.url.equals("")) {
            DispatchUtils.open(this, message.url, false, true);
        } else {
            MessageDetailActivity.invoke(this, String.valueOf(message.message_id));
        }
        // Marks the message read after opening it; the adapter drops its id from unReadList only
        // when the database update succeeds.
        if (DBService.setReadByMessageId(message.message_id) && messageAdapter != null) {
            messageAdapter.unReadList.remove(message.message_id);
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Back();
                EventBus.getDefault().post(37);
                // Returning true consumes the key, so super.onKeyDown's default back handling does
                // not also run.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
