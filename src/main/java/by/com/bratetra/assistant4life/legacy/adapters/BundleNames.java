/*
 * Holds four bundle identifier strings as static fields on an adapter that has no items;
 * getItemCount returns zero, so RecyclerView never asks it to create or bind a row.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BundleNames extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Public static and not final, so any code may reassign these values.
     */
    public static String
            smsAllTpUnlim = "Bundle_SMS_All_TP_Unlim",
            gprsUnlimNew = "Bundle_GPRS_Unlim_New",
            gprs4gUnlimDaily = "Bundle_GPRS_4G_Unlim_Daily",
            mocAllnetTpUnlim = "Bundle_MOC_Allnet_TP_Unlim";
}
