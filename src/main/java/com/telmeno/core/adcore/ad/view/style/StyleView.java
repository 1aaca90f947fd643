package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdView;

/**
 * A native ad's layout: the views its title, icon, description, button, image and ad tag go in.
 */
public interface StyleView {

    TextView getTitleView();

    ImageView getIconView();

    TextView getDescView();

    TextView getButtonView();

    View getCloseView();

    ImageView getImageView();

    int getLayoutId();

    void setCloseVisible(boolean visible);

    <T extends ViewGroup> T getAdContainer();

    ImageView getAdTagView();

    Context getContext();

    ViewGroup getImageContainer();

    void setAdTagVisible(boolean visible);

    View getClickView();

    void setButtonVisible(boolean visible);

    void setAdData(BaseAdView<?> adData);
}
