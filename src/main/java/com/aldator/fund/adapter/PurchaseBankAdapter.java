/*
 * Feeds a ListView with one row per bank card: the bank name, the last four digits of the card,
 * the single and daily payment limits, and the bank logo. Rows are reused through a holder stored
 * in each view's tag, so the lookups happen only when a row is first inflated.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.BankCardBean;

import java.util.List;

public class PurchaseBankAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is kept by reference, not copied, so getCount follows its current size and a null
     * list gives zero rows.
     */
    private List<BankCardBean> mBankCardBeans;

    /**
     * This field is overwritten on every getView call and only holds the card most recently bound.
     */
    private BankCardBean bankCardBean;
    private LayoutInflater inflater;

    class SupportBankItemHolder {
        private ImageView manage_bank_item_iv_img;
        private TextView manage_bank_item_tv_name;
        private TextView manage_bank_item_tv_number;
        private TextView manage_bank_item_tv_limit;
    }

    public PurchaseBankAdapter(Context context, List<BankCardBean> bankCardBeanList) {
        this.context = context;
        this.mBankCardBeans = bankCardBeanList;
    }


    @Override
    public int getCount() {
        if (mBankCardBeans == null) {
            return 0;
        } else {
            return mBankCardBeans.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mBankCardBeans == null) {
            return null;
        } else {
            return mBankCardBeans.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SupportBankItemHolder holder;
        // A new row is inflated and its views cached only when the ListView offers no view to
        // reuse; a reused view already carries its holder in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.purchase_bank_item, null);
            holder = new SupportBankItemHolder();

            holder.manage_bank_item_iv_img = convertView.findViewById(R.id.manage_bank_item_iv_img);
            holder.manage_bank_item_tv_name = convertView.findViewById(R.id.manage_bank_item_tv_name);
            holder.manage_bank_item_tv_limit = convertView.findViewById(R.id.manage_bank_item_tv_limit);
            holder.manage_bank_item_tv_number = convertView.findViewById(R.id.manage_bank_item_tv_number);

            convertView.setTag(holder);
        } else {
            holder = (SupportBankItemHolder) convertView.getTag();
        }

        bankCardBean = mBankCardBeans.get(position);
        holder.manage_bank_item_tv_name.setText(bankCardBean.bank_info.name);

        // The number is shown only for cards longer than four characters, as 尾号 plus the last four
        // characters; for example "6222021234" becomes 尾号1234.
        if (bankCardBean.bank_card.length() > 4) {
            String bankNumberPrefix = bankCardBean.bank_card.substring(bankCardBean.bank_card.length() - 4);
            holder.manage_bank_item_tv_number.setText("尾号" + bankNumberPrefix);
        }

        // The single and daily limits are inserted as they are stored in bank_info, with 万 after
        // each figure.
        holder.manage_bank_item_tv_limit.setText(" 单笔支付限额" + bankCardBean.bank_info.single_limit + "万，日限额" + bankCardBean.bank_info.day_limit + "万");
        // ImageLoader fetches the logo into the row's image view by its URL.
        ImageLoader.getInstance().displayImage(bankCardBean.bank_info.img, holder.manage_bank_item_iv_img);
        return convertView;
    }

}
