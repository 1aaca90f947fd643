package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BaseAdView;

/**
 * A native ad's layout built in code: ad tag, icon and title, the image (or the ad's own view, e.g. its
 * video), description, button and close; it is shown in the container it was made for.
 */
public class BaseStyleView implements StyleView {

    private final Context context;
    protected final ViewGroup container;
    protected final LinearLayout root;
    private final ImageView adTag;
    private final ImageView icon;
    private final TextView title;
    private final FrameLayout imageContainer;
    private final ImageView image;
    private final TextView desc;
    protected final TextView button;
    private final View close;

    public BaseStyleView(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        adTag = new ImageView(context);
        icon = new ImageView(context);
        title = new TextView(context);
        imageContainer = new FrameLayout(context);
        image = new ImageView(context);
        imageContainer.addView(image);
        desc = new TextView(context);
        button = new TextView(context);
        close = new ImageView(context);
        close.setOnClickListener(v -> release());
        for (View view : new View[]{close, adTag, icon, title, imageContainer, desc, button}) {
            root.addView(view);
        }
    }

    @Override
    public TextView getTitleView() {
        return title;
    }

    @Override
    public ImageView getIconView() {
        return icon;
    }

    @Override
    public TextView getDescView() {
        return desc;
    }

    @Override
    public TextView getButtonView() {
        return button;
    }

    @Override
    public View getCloseView() {
        return close;
    }

    @Override
    public ImageView getImageView() {
        return image;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void setCloseVisible(boolean visible) {
        close.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        return (T) root;
    }

    @Override
    public ImageView getAdTagView() {
        return adTag;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ViewGroup getImageContainer() {
        return imageContainer;
    }

    @Override
    public void setAdTagVisible(boolean visible) {
        adTag.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getClickView() {
        return root;
    }

    @Override
    public void setButtonVisible(boolean visible) {
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Fills the layout with the ad and shows it in the container. */
    @Override
    public void setAdData(BaseAdView<?> adData) {
        title.setText(adData.getTitleText());
        desc.setText(adData.getDescText());
        String label = adData.getButtonLabel();
        button.setText(label);
        setButtonVisible(!TextUtils.isEmpty(label));
        if (adData.getStyleType() != 0) {
            adTag.setImageResource(adData.getStyleType());
        }
        View adView = adData.createAdView();
        if (adView != null) {
            image.setVisibility(View.GONE);
            imageContainer.addView(adView);
        }
        adData.setStyle(this);
        if (container != null && root.getParent() == null) {
            container.addView(root);
        }
    }

    /** Takes the ad out of its container. */
    public void release() {
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
