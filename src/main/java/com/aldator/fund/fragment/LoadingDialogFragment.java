/*
 * A title-less, transparent dialog with a spinning image and an optional text line, shown while a
 * request runs. Views are looked up and the animation built in onActivityCreated; the spin starts
 * in onResume and stops in onPause. The remaining lifecycle overrides pass their events to an
 * analytics tracking helper after the normal framework call.
 */
package com.aldator.fund.fragment;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.aldator.fund.R;

public class LoadingDialogFragment extends DialogFragment {

    private FragmentActivity activity;
    private View view;

    /**
     * Built in setView; onResume and onPause check it for null, so nothing spins before the views
     * have been found.
     */
    private Animation rotateAnimation;

    /**
     * 加载中指示
     */
    public ImageView iv_loding;
    public TextView tv_loding_content;
    public View gh_rl_lodaing;

    public LoadingDialogFragment() {
        super();
    }

    /**
     * No arguments are set here, so the msg text read in setView stays unset unless a caller adds
     * a bundle.
     */
    public static LoadingDialogFragment newInstance() {
        LoadingDialogFragment mLoadingDialog = new LoadingDialogFragment();
        return mLoadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title bar, and the Transparent theme supplies the
        // window look.
        setStyle(STYLE_NO_TITLE, R.style.Transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view1 = inflater.inflate(R.layout.gh_fragment_loading_transparent, null);
        return view1;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        this.view = getView();
        this.activity = getActivity();
        // findView must run before setView, which writes to tv_loding_content.
        findView();
        setView();
        setListener();
        super.onActivityCreated(savedInstanceState);
    }

    private void setView() {
        rotateAnimation = getRotateAnimation();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String msg = bundle.getString("msg");
            // A null or empty msg keeps whatever text the layout declares.
            if (msg != null && msg.length() > 0) {
                tv_loding_content.setText(msg);
            }
        }
    }

    private void findView() {
        gh_rl_lodaing = view.findViewById(R.id.gh_rl_lodaing);
        iv_loding = (ImageView) view.findViewById(R.id.iv_loding);
        tv_loding_content = (TextView) view.findViewById(R.id.tv_loding_content);
    }


    /**
     * Spins 0 to 360 degrees about the view's center (pivots at half width and half height) once
     * per 1000 ms; a repeat count of -1 equals Animation.INFINITE and the linear interpolator
     * keeps the speed even. Each call returns a new instance.
     */
    public static Animation getRotateAnimation() {
        Animation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }



    /**
     * Only usable after onActivityCreated has found tv_loding_content; null or empty content is
     * ignored.
     */
    public void setLoadingText(String content) {
        if (content != null && content.length() > 0) {
            tv_loding_content.setText(content);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (rotateAnimation != null) {
            // Started again on every resume because onPause clears it.
            iv_loding.startAnimation(rotateAnimation);
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        if (rotateAnimation != null) {
            iv_loding.clearAnimation();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    private void setListener() {
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
