/*
 * Binds a list of Content items to news cards in a RecyclerView, where an item whose title is "Ad"
 * becomes a slot filled asynchronously by WeatherNewsAdpAdManager and every other item shows
 * article text with a remote image. onBindViewHolder writes both the views and the click state
 * into MyViewHolder. The click listener set up in the holder's constructor reads that state on
 * tap, either passing the click to the ad unit or opening the article URL in BrowserActivity and
 * logging a tracking event. Each fetched ad shows one of four bundled drawables chosen at random.
 */
package com.veldaren.rocketl.customcontent.weather.news.data.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.ads.AdManager;
import com.veldaren.rocketl.ads.AdUnit;
import com.veldaren.rocketl.ads.Placement;
import com.veldaren.rocketl.browser.BrowserActivity;
import com.veldaren.rocketl.customcontent.weather.news.ads.WeatherNewsAdpAdManager;
import com.veldaren.rocketl.customcontent.weather.news.data.model.Content;
import com.veldaren.rocketl.util.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {
    /**
     * Passed to the ad manager when it is built, so every ad slot in this adapter is requested for
     * the weather tab.
     */
    Placement placement = Placement.WEATHER_TAB;
    /**
     * Overwritten with a freshly shuffled list on every ad fetch, and only its first entry is ever
     * used.
     */
    ArrayList<Integer> drawableArray = new ArrayList<>();
    /**
     * Kept by reference from the constructor, so position indexes and getItemCount always read the
     * caller's list.
     */
    ArrayList<Content> items;
    Context context;
    WeatherNewsAdpAdManager weatherNewsAdpAdManager;

    public NewsAdapter(ArrayList<Content> items, Context context) {
        this.items = items;
        this.context = context;

        // If building the manager throws, the error is logged and the field stays null, so ad rows
        // never request an ad and stay hidden.
        try {
            weatherNewsAdpAdManager = new WeatherNewsAdpAdManager(context, placement);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.weather_news_item, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Content content = items.get(position);
        // An ad row is filled only when the fetch succeeds. Until then it is hidden and has no
        // click target.
        if (content.getTitle().equals("Ad")){
            holder.newsItemContainer.setVisibility(View.GONE);
            // Holders are reused across positions, so the previous row's ad unit and URL are
            // cleared here; otherwise a tap on the hidden slot would act for an earlier item.
            holder.isAd = false;
            holder.adpAdUnit = null;
            holder.clickUrl = null;
            if (weatherNewsAdpAdManager != null) weatherNewsAdpAdManager.getAd(new AdManager.AdCallback() {

                @Override
                public void onAdFetched(AdUnit adpAdUnit) {
                    holder.newsItemContainer.setVisibility(View.VISIBLE);
                    // Every bind of an ad row makes its own request, so scrolling the slot back
                    // into view fetches again and records another impression.
                    adpAdUnit.recordImpression();
                    drawableArray = getAdDrawableArray();
                    // Shuffling four entries gives each drawable an equal chance of landing at
                    // index 0, which is the one loaded below.
                    Collections.shuffle(drawableArray);
                    holder.title.setText(adpAdUnit.getHeadline());
                    holder.details.setText(adpAdUnit.getBody());
                    holder.isAd = true;
                    holder.adpAdUnit = adpAdUnit;
                    Picasso.get().load(drawableArray.get(0)).into(holder.imageView);
                }

                // On failure nothing is changed, so the row keeps the GONE visibility and null
                // click target set before the request.
                @Override
                public void onAdError(Throwable error) {

                }
            });
        } else {
            holder.isAd = false;
            holder.newsItemContainer.setVisibility(View.VISIBLE);
            // The card's header shows the display URL, the body shows the article title, and the
            // extra line shows the description.
            holder.title.setText(content.getDisplayUrl());
            holder.clickUrl = content.getClickUrl();
            holder.contentId = content.getContentId();
            holder.details.setText(content.getTitle());
            holder.searchFor.setText(content.getDescription());
            holder.search = content.getDisplayUrl();
            RequestCreator rc = Picasso.get()
                    .load(content.getImageUrl());
            // The launcher icon is shown until the remote image arrives, and it stays if the load
            // fails.
            rc.placeholder(R.mipmap.ic_launcher).into(holder.imageView);

            // The branch depends on the display URL just written into title: one exact value gets
            // the description line with two lines each for it and the body, and anything else gets
            // a four-line body.
            if (holder.title.getText().toString().equals("Good Find Guru")){
                holder.searchFor.setVisibility(View.VISIBLE);
                holder.searchFor.setMaxLines(2);
                holder.details.setMaxLines(2);
            }else {
                // Both branches set visibility and line limits because a recycled holder keeps
                // whatever the previous item left.
                holder.searchFor.setVisibility(View.GONE);
                holder.details.setMaxLines(4);
            }
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the views plus the click state that onBindViewHolder writes, so the listener created
     * once per holder always acts on the item bound most recently.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title, details, searchFor;
        CardView newsItemContainer;
        String clickUrl;
        String contentId;
        Boolean isAd = false;
        AdUnit adpAdUnit;
        String search;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewUrl);
            title = itemView.findViewById(R.id.textViewProvider);
            details = itemView.findViewById(R.id.textViewBody);
            searchFor = itemView.findViewById(R.id.tv_searchFor);
            newsItemContainer = itemView.findViewById(R.id.cardView2);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    // Ad taps go to the ad unit, which is set only after a successful fetch
                    // together with isAd.
                    if (isAd) {
                        adpAdUnit.performClick(context);
                        Timber.d("[weatherAds12345] ad::::::%s", clickUrl);
                    } else {
                        // A row with no click URL, such as an ad slot still waiting for its fetch,
                        // ignores taps.
                        if (clickUrl == null) {
                            return;
                        }
                        Intent newsIntent = new Intent(context, BrowserActivity.class);
                        // The article URL travels as the intent's data URI for BrowserActivity to
                        // load.
                        newsIntent.setData(Uri.parse(clickUrl));
                        context.startActivity(newsIntent);

                        Map<String, String> eventInfo = new HashMap<>();
                        eventInfo.put("content_id", contentId);
                        eventInfo.put("click_url", clickUrl);

                        // The event is logged after the browser is started and carries the content
                        // id and click URL of the tapped row.
                        Utils.trackEvent("featured_content_clicked", "weather_news", eventInfo, false);
                    }

                }
            });
        }
    }

    /**
     * Builds a new list on each call so the caller can shuffle it without disturbing anyone else.
     */
    public static ArrayList<Integer> getAdDrawableArray() {
        ArrayList<Integer> drawables = new ArrayList<>();
        drawables.add(R.drawable.ad_image_1);
        drawables.add(R.drawable.ad_image_2);
        drawables.add(R.drawable.ad_image_3);
        drawables.add(R.drawable.ad_image_4);
        return drawables;
    }
}
