/*
 * Supplies rows for choosing a bank card during redemption, from either wallet products or fund
 * assets. One untyped list holds whichever bean type the last setter supplied, and the isWallet
 * flag tells getView which type to cast to. For each row, the first redeemable entry's shares are
 * formatted and passed to setBankInfo with the card's bank and number. Rows with no entry are
 * blanked through clearBankInfo. Both helpers work on the shared holder field, which getView
 * assigns just before calling them.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.FundAssetBean;
import com.aldator.fund.domain.network.FundSharesBean;
import com.aldator.fund.domain.network.ProductFundRedeemableBean;
import com.aldator.fund.domain.network.ProductRedeemableBean;
import com.aldator.fund.domain.network.SupportBankBean;
import com.aldator.fund.utils.CollectionsUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 赎回时选择银行卡
 */

public class RedeemBankAdapter extends BaseAdapter {

    private Context context;
    /**
     * Final and never null. The setters clear and refill this same list object.
     */
    private final List mDatas = new ArrayList();
    private LayoutInflater inflater;
    /**
     * Must match the bean type currently in mDatas, or the cast in getView throws
     * ClassCastException.
     */
    private boolean isWallet = false;

    public RedeemBankAdapter(Context context) {
        this.context = context;
    }

    //钱包数据
    public void setProductData(List<ProductRedeemableBean> datas, boolean isWallet) {
        mDatas.clear();
        if (!CollectionsUtil.isEmpty(datas)) {
            mDatas.addAll(datas);
        }
        this.isWallet = isWallet;
        notifyDataSetChanged();
    }

    //基金数据
    public void setData(List<FundAssetBean> datas, boolean isWallet) {
        mDatas.clear();
        if (!CollectionsUtil.isEmpty(datas)) {
            mDatas.addAll(datas);
        }
        this.isWallet = isWallet;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mDatas == null) return 0;
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        if (mDatas == null) return null;
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared across calls. getView points it at the current row's holder before setBankInfo or
     * clearBankInfo use it, so those helpers are only valid during getView.
     */
    SupportBankItemHolder holder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.redeem_bank_item, null);
            holder = new SupportBankItemHolder();
            holder.redeem_bank_item_iv_img = (ImageView) convertView.findViewById(R.id.redeem_bank_item_iv_img); //图标
            holder.redeem_bank_item_tv_name = (TextView) convertView.findViewById(R.id.redeem_bank_item_tv_name); //名字
            holder.redeem_bank_item_tv_number = (TextView) convertView.findViewById(R.id.redeem_bank_item_tv_number); //号码
            holder.redeem_bank_item_tv_shares = (TextView) convertView.findViewById(R.id.redeem_bank_item_tv_shares); //可用份额，可取出的钱
            convertView.setTag(holder);
        } else {
            holder = (SupportBankItemHolder) convertView.getTag();
        }
        // Wallet rows show the amount that can be withdrawn, in yuan. Fund rows show the available
        // shares.
        if (isWallet) { //钱包的数据
            ProductRedeemableBean ProductRedeemableBean = (ProductRedeemableBean) mDatas.get(position);
            ArrayList<ProductFundRedeemableBean> fund_list = ProductRedeemableBean.fund_list;
            // Only the first fund entry's redeemable shares are shown. With no entries, the row's
            // fields are cleared.
            if (fund_list != null && fund_list.size() > 0) {
                ProductFundRedeemableBean productFundRedeemableBean = fund_list.get(0);
                double redeemable_shares = productFundRedeemableBean.redeemable_shares;

                // The formatted value goes into a red font tag, and the result is a Spanned styled
                // from that markup.
                Spanned availableTalicoin = StringUtils.getFormatShares(redeemable_shares, "可取出 <font color=\"#DA5162\">%.2f</font> 元");
                setBankInfo(ProductRedeemableBean.bank_info,ProductRedeemableBean.bank_card,availableTalicoin);
            } else {
                clearBankInfo();
            }
        } else {
            FundAssetBean fundAssetBean = (FundAssetBean) mDatas.get(position);
            ArrayList<FundSharesBean> list = fundAssetBean.list;
            if (list != null && list.size() > 0) {
                FundSharesBean fundSharesBean = list.get(0);
                // redeemable_shares is a String in the bean; getFormatShares parses it.
                String redeemable_shares = fundSharesBean.redeemable_shares;
                Spanned availableTalicoin = StringUtils.getFormatShares(redeemable_shares, "可用份额 <font color=\"#DA5162\">%.2f</font> 份");

                setBankInfo(fundAssetBean.bank_info,fundAssetBean.bank_card,availableTalicoin);

            } else {
                clearBankInfo();
            }
        }
        return convertView;
    }

    /**
     * Blanks all four views of the current holder. A null image URI is passed to the image loader
     * for the icon.
     */
    private void clearBankInfo() {
        ImageLoader.getInstance().displayImage(null, holder.redeem_bank_item_iv_img); //图标
        holder.redeem_bank_item_tv_name.setText(""); //名字
        holder.redeem_bank_item_tv_number.setText(""); //号码
        holder.redeem_bank_item_tv_shares.setText(""); //可用份额，可取出的钱
    }

    /**
     * Updates the icon and name only when bank_info is non-null. It shows the card's last four
     * digits only when the card is longer than 4 characters, so "12345678" becomes "尾号5678" and a
     * 4-character card is skipped. Skipped views keep whatever the recycled row last showed. The
     * shares text is always set.
     */
    private void setBankInfo(SupportBankBean bank_info,String bank_card,Spanned availableTalicoin){
        if (bank_info != null) {
            ImageLoader.getInstance().displayImage(bank_info.img, holder.redeem_bank_item_iv_img); //图标
            holder.redeem_bank_item_tv_name.setText(bank_info.name); //名字
        }

        if (bank_card != null && bank_card.length() > 4) {
            String substring = bank_card.substring(bank_card.length() - 4);
            holder.redeem_bank_item_tv_number.setText("尾号" + substring); //号码
        }

        holder.redeem_bank_item_tv_shares.setText(availableTalicoin); //可用份额，可取出的钱
    }

    /**
     * One holder is stored in each row's tag and reused when the row is recycled.
     */
    class SupportBankItemHolder {
        private ImageView redeem_bank_item_iv_img; //图标
        private TextView redeem_bank_item_tv_name; //名字
        private TextView redeem_bank_item_tv_number; //号码
        private TextView redeem_bank_item_tv_shares; //可用份额，可取出的钱
    }
}
