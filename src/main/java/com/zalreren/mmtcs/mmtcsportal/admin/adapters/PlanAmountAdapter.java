/*
 * Lists plan names with their amounts in a RecyclerView, numbering each row from 1. The list is
 * supplied once through the constructor, and getItemCount and every bind read that same list, with
 * no paging or loading row.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.plan_amount_responce.ProjectDatum;

import java.util.ArrayList;

public class PlanAmountAdapter extends RecyclerView.Adapter<PlanAmountAdapter.PAViewHolder> {

    Context context;
    /**
     * The empty list set here is replaced by the constructor's argument, so the rows are exactly
     * the caller's list object.
     */
    ArrayList<ProjectDatum> arrayList=new ArrayList<>();

    public PlanAmountAdapter(Context context, ArrayList<ProjectDatum> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public PAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.raw_plan_amount,parent,false);
        return new PAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PAViewHolder holder, int position) {
        holder.txt_no.setText((position+1)+"");
        // Adds the "Rs. " prefix, so an amount of 500 shows as "Rs. 500".
        holder.txt_amount.setText("Rs. "+arrayList.get(position).getAmount());
        holder.txt_plan_name.setText(arrayList.get(position).getPlanName());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class PAViewHolder extends RecyclerView.ViewHolder{
        AppCompatTextView txt_no, txt_plan_name, txt_amount;

        public PAViewHolder(View itemView) {
            super(itemView);

            txt_no=itemView.findViewById(R.id.txt_no);
            txt_amount=itemView.findViewById(R.id.txt_amount);
            txt_plan_name=itemView.findViewById(R.id.txt_plan_name);

        }
    }
}
