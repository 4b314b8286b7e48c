/*
 * Lists the friends recorded under the INVITE_OPEN_ACCOUNT coin-record type, with an invited
 * account-opening count and a fixed reward-per-person label. The flow matches
 * InvitationInvestmentFragment: findViewId presets the empty state and starts the first load with
 * a blocking dialog, and a TOP pull reloads without it. On a successful response, the count is
 * written before the list is examined; a non-empty list replaces the adapter, and otherwise the
 * empty message is restored. onFinish undoes whatever indicators its own call raised, and onPause
 * closes the shared, lazily created dialog.
 */
package com.aldator.fund.invitation;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FragmentInvitationAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.CoinRecordBean;
import com.aldator.fund.domain.network.CoinRecordUserBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetCoinRecordBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.InvitationService;

import java.util.ArrayList;

public class InvitationOpenFragment extends BaseFragment {
    /**
     * Created on the first showLoading call and kept for later loads; dismissLoading checks it for
     * null.
     */
    private LoadingDialogFragment fragment;//加载对话框
    private FragmentActivity activity;
    private View view;
    private ListView mListView;
    private LinearLayout fragment_invitation_ll_empty;
    private TextView fragment_invitation_tv_coin;
    private TextView fragment_invitation_tv_empty_msg;
    private TextView fragment_invitation_tv_people;
    private SwipyRefreshLayout mSwipyRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the root's layout_ attributes are ignored at inflation time.
        return inflater.inflate(R.layout.fragment_invitation,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must run before super.onActivityCreated, because findViewId reads view and would throw a
        // NullPointerException if view were still null.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        mListView = (ListView) view.findViewById(R.id.fragment_invitation_list);
        fragment_invitation_ll_empty = (LinearLayout) view.findViewById(R.id.fragment_invitation_ll_empty);
        fragment_invitation_tv_coin = (TextView) view.findViewById(R.id.fragment_invitation_tv_coin);
        fragment_invitation_tv_empty_msg = (TextView) view.findViewById(R.id.fragment_invitation_tv_empty_msg);
        fragment_invitation_tv_people = (TextView) view.findViewById(R.id.fragment_invitation_tv_people);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);

        // The placeholder state comes first: the empty panel, the 暂无开户好友 message and a count of 0,
        // until a response overrides them.
        fragment_invitation_ll_empty.setVisibility(View.VISIBLE);
        fragment_invitation_tv_empty_msg.setText("暂无开户好友");
        fragment_invitation_tv_people.setText("邀请开户人数：0人");
        fragment_invitation_tv_coin.setText("+1000豆币/人");
        // The initial load is the only call that raises the blocking dialog.
        getCoinRecords(true);
    }

    @Override
    protected void setUpView() {

    }

    /**
     * Shared by the first load (isShow true) and swipe reloads (isShow false); the flag is
     * captured by the handler, so onFinish sees the same value.
     */
    private void getCoinRecords(boolean isShow) {
        if (isShow) {
            showLoading();
        }
        InvitationService.coin_records("INVITE_OPEN_ACCOUNT", new DefaultHttpResponseHandler<GetCoinRecordBean>() {
            @Override
            public void onSuccess(int statusCode, GetCoinRecordBean bean) {

                // When success is false or data is missing, the current views are left untouched.
                if (bean.success && bean.data != null) {
                    CoinRecordUserBean data = bean.data;
                    // The count updates whenever the data is present, even if user_list turns out
                    // empty; for example, total_user 0 shows 邀请开户人数：0人.
                    fragment_invitation_tv_people.setText("邀请开户人数：" + data.total_user  + "人");
                    ArrayList<CoinRecordBean> user_list = data.user_list;
                    // The size check treats an empty list like null, so both show the empty panel.
                    if (user_list != null && user_list.size() > 0) {
                        fragment_invitation_ll_empty.setVisibility(View.GONE);
                        FragmentInvitationAdapter adapter = new FragmentInvitationAdapter(activity, user_list);
                        // Replacing the adapter redraws the whole list from the new user_list.
                        mListView.setAdapter(adapter);
                    } else {
                        fragment_invitation_ll_empty.setVisibility(View.VISIBLE);
                        fragment_invitation_tv_empty_msg.setText("暂无开户好友");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Only the call that showed the dialog dismisses it.
                if (isShow) {
                    dismissLoading();
                }
                // Stops the pull-to-refresh spinner for both initial and swipe loads; the null
                // check avoids dereferencing an unbound layout.
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }
        });
    }

    @Override
    protected void setListener() {
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh( SwipyRefreshLayoutDirection direction) {
                // Only TOP is handled; a pull in any other direction does not call getCoinRecords.
                switch (direction) {
                    case TOP:
                        getCoinRecords(false);
                        break;
                }
            }
        });

    }
    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Calling show on a dialog that is already added would add it twice, so repeated loads
        // skip this step while it is attached.
        if (!fragment.isAdded()) {
            FragmentManager fragmentManager = getFragmentManager();
            fragment.show(fragmentManager, "InvitationRegisterFragment");
        }

    }

    private void dismissLoading() {
        // The null check lets onPause run before any dialog exists.
        if (fragment != null) fragment.dismiss();
    }
    @Override
    public void onPause() {
        // The dialog is closed before the fragment finishes pausing; a later onFinish dismiss
        // targets the same instance.
        dismissLoading();
        super.onPause();
    }
}
