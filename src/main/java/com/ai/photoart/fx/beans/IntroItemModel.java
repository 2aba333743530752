/*
 * Holds the content for one intro page: string resource ids for its title and description, a cover
 * and a video URL, and setup pushes the title, description and video into the given views.
 */
package com.ai.photoart.fx.beans;

import android.widget.TextView;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

public class IntroItemModel {
    private int pos;
    private int titleRes;
    private int descRes;
    private String videoUrl;
    private String coverUrl;
    private int coverRes;
    private String businessType;

    /**
     * coverRes and businessType are not set here, so they stay 0 and null until their setters run.
     */
    public IntroItemModel(int pos, int titleRes, int descRes, String coverUrl, String videoUrl) {
        this.pos = pos;
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDescRes() {
        return descRes;
    }

    public int getPos() {
        return pos;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescRes(int descRes) {
        this.descRes = descRes;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getCoverRes() {
        return coverRes;
    }

    public void setCoverRes(int coverRes) {
        this.coverRes = coverRes;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Shows this item on a guide page: its title, its description and its preview video, played at once.
     */
    public void setup(TextView titleView, TextView descView, ExoPlayerVideoView videoView) {
        // setText(int) resolves titleRes and descRes as string resource ids, so both must name
        // real string resources.
        titleView.setText(titleRes);
        descView.setText(descRes);
        // The view receives the URL returned by App.getProxyCacheServer().getProxyUrl for
        // videoUrl, not videoUrl itself; preparePlayer then runs before play.
        videoView.setVideoUri(App.getProxyCacheServer().getProxyUrl(videoUrl));
        videoView.preparePlayer();
        videoView.play();
    }
}
