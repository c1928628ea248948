/*
 * Supplies one pager page per connected device, each showing that device's image. setListConnected
 * copies the caller's list into listConnected, and getItemCount and onBindViewHolder read that
 * copy, so the page count and images follow the last list passed in. The device that UhmFwUtil
 * reports as last launched gets a resource image from HomeActivityModel. Every other device gets
 * its stored bytes decoded to a bitmap.
 */
package com.samsung.accessory.hearablemgr.module.home.viewpager;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import app.dashboard.DeviceRecord;
import com.samsung.accessory.hearablemgr.module.home.HomeActivityModel;

import java.util.ArrayList;
import java.util.List;

import android.util.Log;

public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.MyViewHolder> {
    public Context context;
    public List<DeviceRecord> listConnected;

    public ViewPagerAdapter(Context context) {
        this.listConnected = new ArrayList<>();
        Log.d("Berry_ViewPagerAdapter", "new ViewPagerAdapter");
        this.context = context;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not alter the pages.
     */
    public void setListConnected(List<DeviceRecord> list) {
        Log.d("Berry_ViewPagerAdapter", "setListConnected");
        this.listConnected.clear();
        this.listConnected.addAll(list);
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Log.d("Berry_ViewPagerAdapter", "onCreateViewHolder");
        // Inflates with attachToRoot false, because RecyclerView adds the item view itself.
        return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.home_image_area, viewGroup, false));
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        Log.d("Berry_ViewPagerAdapter", "onBindViewHolder");
        // A match here uses the resource image and skips decoding the device's bytes.
        if (this.listConnected.get(position).getDeviceId().equals(UhmFwUtil.getLastLaunchDeviceId())) {
            myViewHolder.homeImage.setImageResource(HomeActivityModel.getDeviceImageResource(null));
            return;
        }
        byte[] img = this.listConnected.get(position).getImage();
        // Decodes the bytes every time a page is bound. No bitmap is kept between binds.
        myViewHolder.homeImage.setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.length));
    }

    public int getItemCount() {
        Log.d("Berry_ViewPagerAdapter", "getItemCount: " + this.listConnected.size());
        return this.listConnected.size();
    }

    /**
     * Looks up the image view once per created holder, so binding only has to set its image.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView homeImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.homeImage = (ImageView) itemView.findViewById(R.id.buds_preview_bg);
        }
    }
}
