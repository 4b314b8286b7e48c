/*
 * Backs a RecyclerView picker that lists one of four pairs of string-array resources, chosen by a
 * type key. setData loads the pair through getArray, records the selected position and refreshes
 * the list. Each row shows an entry of the display array and a selected or unselected icon. The
 * second array runs parallel to the first, so a tap reports the row's position, its display text
 * and the matching entry of the second array to the registered OnItemClickListener. setData has to
 * run before the list is laid out, since the item count is read from the loaded display array.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.fund.R;

public class AccountInfoPickerAdapter extends RecyclerView.Adapter<AccountInfoPickerAdapter.ViewHolder> {

    /**
     * Display texts; the row count and each row's label come from this array.
     */
    private String mArrayString[] = null;
    /**
     * Values read at the same index as mArrayString, so this array needs at least as many entries
     * as the display array.
     */
    private String mArrayConst[] = null;
    private Context mContext;
    /**
     * Index of the row drawn with the selected icon; the initial -1 matches no row, so nothing
     * appears selected until setData gives a real position.
     */
    private int mPosition = -1;

    public AccountInfoPickerAdapter(Context context) {
        mContext = context;
    }

    public void setData(String type,int position){
        getArray(type);
        mPosition = position;
        // Refreshes only once some array has been loaded; if the type is unknown and nothing was
        // loaded earlier, no refresh is requested.
        if(null != mArrayString){
            notifyDataSetChanged();
        }
    }

    /**
     * Compares type against four literal keys; any other key leaves both arrays as they were, so
     * the previously loaded list stays in place.
     */
    public void getArray(String type){
        Resources res = mContext.getResources();

        switch (type){
            case "TERM":
                mArrayString = res.getStringArray(R.array.term);
                mArrayConst = res.getStringArray(R.array.term_const);
                break;
            case "REVENUE":
                mArrayString = res.getStringArray(R.array.revenue);
                mArrayConst = res.getStringArray(R.array.revenue_const);
                break;
            case "VARIETIES":
                mArrayString = res.getStringArray(R.array.varieties);
                mArrayConst = res.getStringArray(R.array.varieties_const);
                break;
            case "OCCUPATION":
                mArrayString = res.getStringArray(R.array.occupation);
                mArrayConst = res.getStringArray(R.array.occupation_const);

                break;
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        final View v = LayoutInflater.from(mContext).inflate(R.layout.item_account_info_picker, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

            String name = mArrayString[position];
            holder.bindData(name, position);
        }
    }

    @Override
    public int getItemCount() {
        return mArrayString.length;
    }

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int positon, String name, String value);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mNameTv;
        ImageView mMarketValueTv;
        String name;
        int position = -1;
        String mConst;


        public ViewHolder(final View itemView) {
            super(itemView);
            mNameTv = (TextView) itemView.findViewById(R.id.item_account_tv);
            mMarketValueTv = (ImageView) itemView.findViewById(R.id.item_account_iv);
            itemView.setOnClickListener(this);
        }

        void bindData(String name, int position) {
            this.position = position;
            this.name = name;
            this.mConst = mArrayConst[position];
            mNameTv.setText(name);

            // Compares against the adapter-wide mPosition rather than a flag on the holder, so a
            // recycled holder picks the right icon after setData moves the selection.
            if (position == mPosition) {
                mMarketValueTv.setImageResource(R.drawable.icon_auto_selected);
            } else {
                mMarketValueTv.setImageResource(R.drawable.icon_auto_no_selected);
            }
        }


        @Override
        @Instrumented
        public void onClick(View v) {
            // The click is reported to VdsAgent first; when no listener is registered, the tap
            // does nothing more.
            VdsAgent.onClick(this, v);
            if (itemClickListener != null)
                itemClickListener.onItemClick(position, name,mConst);
        }
    }
}
