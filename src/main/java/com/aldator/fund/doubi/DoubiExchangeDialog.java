/*
 * Popup that lets the user pick one of four fixed coin-to-ticket tiers and hands the chosen coin
 * count to a listener. The balance given to the constructor decides, once when the view is built,
 * which tiers are drawn in the enabled or disabled color, and the same thresholds gate selection
 * in itemExchangeClickListener. A valid pick sets mSelectedCoin, moves the single selection marker
 * and recolors the confirm button; confirm then calls OnExchangeListener.onExchange and closes the
 * popup.
 */
package com.aldator.fund.doubi;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.oldpage.utils.CustomToast;
import com.aldator.fund.view.BasePopupDialog;

public class DoubiExchangeDialog extends BasePopupDialog implements View.OnClickListener {

    private View mExchange5View;
    private View mExchange10View;
    private View mExchange20View;
    private View mExchange50View;
    private View mConfirmExchangeView;
    private View mCloseView;

    /**
     * Set once in the constructor and never updated, so a balance change while the popup is open
     * affects neither the colors nor the affordability checks.
     */
    private int mCurrentCoin = 0;
    /**
     * Stays 0 until an affordable tier is tapped; 0 means nothing is chosen, and confirm ignores
     * it.
     */
    private int mSelectedCoin = 0;

    private Activity mBaseActivity;

    /**
     * currentCoin is the balance compared against the tier costs 500, 1000, 2000 and 5000.
     */
    public DoubiExchangeDialog(@NonNull Activity context, int currentCoin) {
        super(context);
        mCurrentCoin = currentCoin;
        mBaseActivity = context;
    }

    @Override
    protected View getPopupView(LayoutInflater inflater, ViewGroup baseContent) {
        // Inflates with baseContent as parent but attachToRoot false, so layout params are
        // generated from baseContent while the returned view is not yet attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_doubi_exchange, baseContent, false);
        mExchange5View = view.findViewById(R.id.doubi_exchange_5);
        mExchange10View = view.findViewById(R.id.doubi_exchange_10);
        mExchange20View = view.findViewById(R.id.doubi_exchange_20);
        mExchange50View = view.findViewById(R.id.doubi_exchange_50);
        mConfirmExchangeView = view.findViewById(R.id.tv_confirm_exchange);
        mCloseView = view.findViewById(R.id.view_close);

        // All four tier rows share itemExchangeClickListener, which tells them apart by id;
        // confirm and close are handled by onClick.
        mExchange5View.setOnClickListener(itemExchangeClickListener);
        mExchange10View.setOnClickListener(itemExchangeClickListener);
        mExchange20View.setOnClickListener(itemExchangeClickListener);
        mExchange50View.setOnClickListener(itemExchangeClickListener);
        mConfirmExchangeView.setOnClickListener(this);
        mCloseView.setOnClickListener(this);

        ((TextView) mExchange5View.findViewById(R.id.tv_doubi_costed)).setText("使用500豆币");
        ((TextView) mExchange5View.findViewById(R.id.tv_ticket_exchanged)).setText("5元");
        ((TextView) mExchange10View.findViewById(R.id.tv_doubi_costed)).setText("使用1000豆币");
        ((TextView) mExchange10View.findViewById(R.id.tv_ticket_exchanged)).setText("10元");
        ((TextView) mExchange20View.findViewById(R.id.tv_doubi_costed)).setText("使用2000豆币");
        ((TextView) mExchange20View.findViewById(R.id.tv_ticket_exchanged)).setText("20元");
        ((TextView) mExchange50View.findViewById(R.id.tv_doubi_costed)).setText("使用5000豆币");
        ((TextView) mExchange50View.findViewById(R.id.tv_ticket_exchanged)).setText("50元");
        // Both colors are read once here and applied only in this method, so the rows keep their
        // look for the life of the view.
        int textColorByDisable = ResourcesCompat.getColor(getContext().getResources(), R.color.color_d8d5d5, null);
        int textColorByEnable = ResourcesCompat.getColor(getContext().getResources(), R.color.color_9b9b9b, null);
        // Each tier is drawn in the disabled color when the balance is below its cost and in the
        // enabled color otherwise; e.g. a balance of 1500 enables the 5 and 10 tiers and greys out
        // the 20 and 50 tiers.
        if (mCurrentCoin < 500) {
            ((TextView) mExchange5View.findViewById(R.id.tv_doubi_costed)).setTextColor(textColorByDisable);
            ((TextView) mExchange5View.findViewById(R.id.tv_ticket_exchanged)).setTextColor(textColorByDisable);
            ((TextView) mExchange5View.findViewById(R.id.tv_ticket_unit)).setTextColor(textColorByDisable);
        } else {
            ((TextView) mExchange5View.findViewById(R.id.tv_doubi_costed)).setTextColor(textColorByEnable);
            ((TextView) mExchange5View.findViewById(R.id.tv_ticket_exchanged)).setTextColor(textColorByEnable);
            ((TextView) mExchange5View.findViewById(R.id.tv_ticket_unit)).setTextColor(textColorByEnable);
        }
        if (mCurrentCoin < 1000) {
            ((TextView) mExchange10View.findViewById(R.id.tv_doubi_costed)).setTextColor(textColorByDisable);
            ((TextView) mExchange10View.findViewById(R.id.tv_ticket_exchanged)).setTextColor(textColorByDisable);
            ((TextView) mExchange10View.findViewById(R.id.tv_ticket_unit)).setTextColor(textColorByDisable);
        } else {
            ((TextView) mExchange10View.findViewById(R.id.tv_doubi_costed)).setTextColor(textColorByEnable);
            ((TextView) mExchange10View.findViewById(R.id.tv_ticket_exchanged)).setTextColor(textColorByEnable);
            ((TextView) mExchange10View.findViewById(R.id.tv_ticket_unit)).setTextColor(textColorByEnable);
        }
        if (mCurrentCoin < 2000) {
            ((TextView) mExchange20View.findViewById(R.id.tv_doubi_costed)).setTextColor(textColorByDisable);
            ((TextView) mExchange20View.findViewById(R.id.tv_ticket_exchanged)).setTextColor(textColorByDisable);
            ((TextView) mExchange20View.findViewById(R.id.tv_ticket_unit)).setTextColor(textColorByDisable);
        } else {
            ((TextView) mExchange20View.findViewById(R.id.tv_doubi_costed)).setTextColor(textColorByEnable);
            ((TextView) mExchange20View.findViewById(R.id.tv_ticket_exchanged)).setTextColor(textColorByEnable);
            ((TextView) mExchange20View.findViewById(R.id.tv_ticket_unit)).setTextColor(textColorByEnable);
        }
        if (mCurrentCoin < 5000) {
            ((TextView) mExchange50View.findViewById(R.id.tv_doubi_costed)).setTextColor(textColorByDisable);
            ((TextView) mExchange50View.findViewById(R.id.tv_ticket_exchanged)).setTextColor(textColorByDisable);
            ((TextView) mExchange50View.findViewById(R.id.tv_ticket_unit)).setTextColor(textColorByDisable);
        } else {
            ((TextView) mExchange50View.findViewById(R.id.tv_doubi_costed)).setTextColor(textColorByEnable);
            ((TextView) mExchange50View.findViewById(R.id.tv_ticket_exchanged)).setTextColor(textColorByEnable);
            ((TextView) mExchange50View.findViewById(R.id.tv_ticket_unit)).setTextColor(textColorByEnable);
        }
        // The confirm button starts in the neutral color because nothing is selected yet;
        // itemExchangeClickListener switches it once an affordable tier is chosen.
        mConfirmExchangeView.setBackgroundColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_ebebeb, null));
        return view;
    }

    @Override
    protected void onClickOutside() {
        // A touch outside closes the popup with its animation, just like the close button, and
        // never notifies the listener.
        dismissWithAnim();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_close:
                dismissWithAnim();
                break;
            case R.id.tv_confirm_exchange:
                // With no listener set, confirm neither exchanges nor closes the popup.
                if (mOnExchangeListener != null) {
                    // Confirm with nothing selected does nothing; tracking is called before the
                    // early return so the click is still recorded exactly once.
                    if (mSelectedCoin == 0) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    mOnExchangeListener.onExchange(mSelectedCoin);
                    // The popup closes only after the listener returns, so the listener runs while
                    // it is still showing.
                    dismiss();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private View.OnClickListener itemExchangeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // isConfirm becomes true only for an affordable tier; these costs must stay in step
            // with the color thresholds in getPopupView.
            boolean isConfirm = false;
            switch (v.getId()) {
                case R.id.doubi_exchange_5:
                    if (mCurrentCoin >= 500) {
                        isConfirm = true;
                        mSelectedCoin = 500;
                    }
                    break;
                case R.id.doubi_exchange_10:
                    if (mCurrentCoin >= 1000) {
                        isConfirm = true;
                        mSelectedCoin = 1000;
                    }
                    break;
                case R.id.doubi_exchange_20:
                    if (mCurrentCoin >= 2000) {
                        isConfirm = true;
                        mSelectedCoin = 2000;
                    }
                    break;
                case R.id.doubi_exchange_50:
                    if (mCurrentCoin >= 5000) {
                        isConfirm = true;
                        mSelectedCoin = 5000;
                    }
                    break;
            }
            // Hides the marker on all four rows before showing it on the tapped one, so exactly
            // one tier appears selected.
            if (isConfirm) {
                mExchange5View.findViewById(R.id.iv_selected_status).setVisibility(View.INVISIBLE);
                mExchange10View.findViewById(R.id.iv_selected_status).setVisibility(View.INVISIBLE);
                mExchange20View.findViewById(R.id.iv_selected_status).setVisibility(View.INVISIBLE);
                mExchange50View.findViewById(R.id.iv_selected_status).setVisibility(View.INVISIBLE);
                v.findViewById(R.id.iv_selected_status).setVisibility(View.VISIBLE);
                mConfirmExchangeView.setBackgroundColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_da5162, null));
            } else {
                // An unaffordable tap leaves mSelectedCoin and the marker on any earlier choice,
                // so confirm still exchanges that tier; e.g. with 1200 coins, choosing 10 and then
                // tapping 20 keeps 1000 selected.
                CustomToast.showToast(getContext(), "豆币值不够", 2000);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private OnExchangeListener mOnExchangeListener;

    public void setOnExchangeListener(OnExchangeListener onExchangeListener) {
        mOnExchangeListener = onExchangeListener;
    }

    /**
     * Receives the selected cost in coins, one of 500, 1000, 2000 or 5000; onClick never passes 0.
     */
    public interface OnExchangeListener {
        void onExchange(int coin);
    }
}
