/*
 * Shows a title-less, transparent loading dialog with a spinning icon and optional text.
 * onActivityCreated binds the views, reads an optional msg argument and builds the rotation. The
 * rotation runs only between onResume and onPause. The remaining lifecycle overrides forward each
 * event to FragmentTrackHelper for analytics.
 */
package com.aldator.oldpage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.aldator.oldpage.R;

public class LoadingDialogFragment extends DialogFragment  {
    private View view;
    private FragmentActivity activity;
    public View gh_rl_lodaing;
    public ImageView iv_loding;
    public TextView tv_loding_content;
    private Animation rotateAnimation;

    public static LoadingDialogFragment newInstance() {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it applies when the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.Transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gh_fragment_loading_transparent, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        view = getView();
        activity = getActivity();
        // findView must run first because setView writes into the bound text view.
        findView();
        setView();
        setListener();
        super.onActivityCreated(savedInstanceState);
    }

    private void setView() {
        rotateAnimation = getRotateAnimation();
        Bundle arguments = getArguments();
        if (arguments!=null){
            String msg = arguments.getString("msg");
            // A missing or empty msg keeps the layout's default text.
            if (msg!=null&&msg.length()>0){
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
     * One full turn about the view's centre every 1000 ms, repeating forever at constant speed.
     * Each call returns a new Animation.
     */
    public static Animation getRotateAnimation() {
        Animation rotateAnimation;
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }

    /**
     * Null or empty text is ignored. tv_loding_content is only bound once onActivityCreated has
     * run, so this must be called after that.
     */
    public void setLoadingText(String textStr){
        if(textStr!=null&&textStr.length()>0){
            tv_loding_content.setText(textStr);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spin runs only while the dialog is resumed; rotateAnimation stays null until setView
        // has run.
        if (rotateAnimation!=null){
            iv_loding.startAnimation(rotateAnimation);
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rotateAnimation!=null){
            // Stops the spin while paused; onResume starts it again.
            iv_loding.clearAnimation();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    private void setListener() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    public void onViewCreated(View view,Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this,view,bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
