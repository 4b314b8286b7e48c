/*
 * Lists recommended funds in a ListView as one line per fund: the nickname followed by the code in
 * full-width parentheses. That line is tinted according to the mode number given at construction.
 * Rows are inflated once, and their text view is cached in a holder kept as the view's tag.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.FundInfoBean;

import java.util.List;

public class RecommendFundItemAdapter extends BaseAdapter {
	private Context context;

    private List<FundInfoBean> mList;

    /**
     * Mode for coloring. 1 highlights funds whose has_deal flag is set, 2 highlights those with
     * has_aip, and 3 grays every row. Any other value sets no color in getView.
     */
    private int has_deal = 0;

    public RecommendFundItemAdapter(Context context, List<FundInfoBean> list, int has_deal){
		this.context = context;
        this.mList = list;
        this.has_deal = has_deal;
	}

    /**
     * Swaps the list reference without notifying, so callers must call notifyDataSetChanged for
     * the ListView to redraw. A null list makes the count zero.
     */
    public void setData(List<FundInfoBean> mdata) {
        this.mList = mdata;
    }

    @Override
    public int getCount() {
        if (mList == null)
            return 0;

        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null)
            return null;

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		HomeFundItemHolder mHomeFundItemHolder = null;
		if(convertView == null){
			//还没有创建View的时候
			convertView = View.inflate(context, R.layout.layout_recommend_fund_item, null);
            mHomeFundItemHolder = new HomeFundItemHolder();

            mHomeFundItemHolder.recomm_fund_tv = (TextView) convertView.findViewById(R.id.recomm_fund_tv);       //基金名称
            convertView.setTag(mHomeFundItemHolder);
		}else{
			//创建过的时候
            mHomeFundItemHolder = (HomeFundItemHolder) convertView.getTag();
        }
        final FundInfoBean mFundInfoBean = mList.get(position);
        // 设置基金名称
        mHomeFundItemHolder.recomm_fund_tv.setText(mFundInfoBean.nickname+ "（" + mFundInfoBean.code + "）");

        // In each of modes 1 to 3 the color is rewritten on every bind, so recycled rows pick up
        // the current fund's state.
        if(has_deal == 1){
            if(mFundInfoBean.has_deal){
                mHomeFundItemHolder.recomm_fund_tv.setTextColor(context.getResources().getColor(R.color.color_da5162));
            }else{
                mHomeFundItemHolder.recomm_fund_tv.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            }
        }else if(has_deal == 2){
            if(mFundInfoBean.has_aip){
                mHomeFundItemHolder.recomm_fund_tv.setTextColor(context.getResources().getColor(R.color.color_da5162));
            }else{
                mHomeFundItemHolder.recomm_fund_tv.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            }
        }else if(has_deal == 3){
            mHomeFundItemHolder.recomm_fund_tv.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
        }

        return convertView;
    }

    class HomeFundItemHolder {
        private TextView recomm_fund_tv;
    }

}
