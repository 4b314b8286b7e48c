/*
 * Shows how many users registered through the current user's invitation, and lists them, from the
 * "INVITE_REGISTER" coin records that InvitationService returns. findViewId binds the views and
 * fills an empty state with a zero count. It then starts the first load with a modal loading
 * dialog. A pull from the top of the SwipyRefreshLayout reloads without that dialog. Each
 * successful response either hides the empty panel and installs a fresh adapter, or shows the
 * empty panel when the user list is null or empty. One lazily created LoadingDialogFragment is
 * shared by showLoading, dismissLoading and onPause.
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

public class InvitationRegisterFragment extends BaseFragment{


    private ListView mListView;
    private View view;
    private FragmentActivity activity;
    private LinearLayout fragment_invitation_ll_empty;
    private TextView fragment_invitation_tv_empty_msg;
    private TextView fragment_invitation_tv_people;
    private TextView fragment_invitation_tv_coin;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private LoadingDialogFragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the XML root are not applied against the
        // container.
        return inflater.inflate(R.layout.fragment_invitation,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // view and activity are cached before the base call, so they are already set if the base
        // class runs findViewId or the other hooks from there.
        view = getView();
        activity = getActivity();

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {

        mListView =  view.findViewById(R.id.fragment_invitation_list);
        fragment_invitation_ll_empty =  view.findViewById(R.id.fragment_invitation_ll_empty);
        fragment_invitation_tv_coin =  view.findViewById(R.id.fragment_invitation_tv_coin);
        fragment_invitation_tv_empty_msg =  view.findViewById(R.id.fragment_invitation_tv_empty_msg);
        fragment_invitation_tv_people =  view.findViewById(R.id.fragment_invitation_tv_people);
        mSwipyRefreshLayout = ( SwipyRefreshLayout ) view.findViewById(R.id.swipyrefreshlayout);

        // The empty state is the default until a response with users arrives, so a failed or
        // unsuccessful request leaves it on screen.
        fragment_invitation_ll_empty.setVisibility( View.VISIBLE );
        fragment_invitation_tv_empty_msg.setText("暂无注册好友");
        fragment_invitation_tv_people.setText("邀请注册人数："+0+"人");
        fragment_invitation_tv_coin.setText("+100豆币/人");

        // The first load passes true so that the modal dialog covers it.
        getCoinRecords( true );
    }

    /**
     * isShow only decides whether the loading dialog is shown; onFinish checks the same flag, so
     * every dialog this call shows is also dismissed by it.
     */
    private void getCoinRecords(final boolean isShow) {
        if( isShow ) {
            showLoading();
        }
        InvitationService.coin_records("INVITE_REGISTER", new DefaultHttpResponseHandler<GetCoinRecordBean>() {
            @Override
            public void onSuccess(int statusCode, GetCoinRecordBean response) {
                // An unsuccessful response, or one without data, leaves the screen unchanged.
                if( response.success && response.data != null ) {
                    CoinRecordUserBean coinRecordUserBean = response.data;
                    // The total is updated even when the returned list is empty.
                    fragment_invitation_tv_people.setText("邀请注册人数："+coinRecordUserBean.total_user+"人");
                    ArrayList<CoinRecordBean> user_list = coinRecordUserBean.user_list;
                    if (user_list != null && user_list.size() > 0) {

                        fragment_invitation_ll_empty.setVisibility(View.GONE);
                        // Each response builds a new adapter instead of updating the old one, so
                        // the list always holds exactly the latest user_list.
                        FragmentInvitationAdapter adapter = new FragmentInvitationAdapter(activity, user_list);
                        mListView.setAdapter(adapter);
                    } else {

                        fragment_invitation_ll_empty.setVisibility(View.VISIBLE);
                        fragment_invitation_tv_empty_msg.setText("暂无注册好友");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {

            }

            @Override
            public void onFinish() {
                if( isShow ) {
                    dismissLoading();
                }

                // Ends the pull indicator started by the refresh listener; the null check covers a
                // finish that arrives before findViewId has bound the layout.
                if( mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing() ) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    //设置监听
    @Override
    protected void setListener() {
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads, and it skips the dialog because the swipe
                // layout shows its own indicator; other directions do nothing.
                switch ( direction ){
                    case TOP :
                        getCoinRecords(false);
                        break;
                }
            }
        });
    }

    @Override
    protected void setUpView() {

    }

    private void showLoading() {
        // Created once and reused for every later load.
        if( fragment == null ) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // isAdded guards against showing the same dialog instance a second time while it is still
        // attached.
        if( ! fragment.isAdded() )
        {
            FragmentManager fragmentManager = getFragmentManager();
            fragment.show(fragmentManager, "InvitationRegisterFragment");
        }
    }

    private void dismissLoading() {
        if( fragment  != null ) {
            fragment.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Dismissed on pause so the dialog is not left over the screen after the user leaves.
        dismissLoading();
        super.onPause();
    }
}
