/*
 * Decorates a StyleView so that its ad layout sits inside a NativeAdContainer from the com.qq.e
 * native ads library. The constructor moves the delegate's ad container into a new
 * NativeAdContainer and keeps its place in the old parent. After that, getAdContainer returns the
 * new container, while every other StyleView method forwards unchanged to the delegate. The move
 * happens once, in the constructor, so the delegate's layout must already exist when the wrapper
 * is built.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.StyleView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdContainerWrapper implements StyleView {

    /**
     * Holds the delegate's layout once construction finishes, and is what getAdContainer hands
     * out.
     */
    protected final NativeAdContainer container;
    /**
     * Supplies every child view and receives every setter call.
     */
    protected final StyleView delegate;

    public NativeAdContainerWrapper(StyleView view){
        this.delegate = view;

        // move the delegate's layout into a NativeAdContainer, keeping its place in the parent
        ViewGroup layout = view.getAdContainer();
        // The container is created with the layout's own context.
        container = new NativeAdContainer(layout.getContext());
        // A detached layout is simply added to the container, which then has no parent; the caller
        // has to attach it through getAdContainer.
        if (layout.getParent() != null) {
            ViewGroup parent = (ViewGroup) layout.getParent();
            // The index is read before removal so the container takes exactly the same slot. For
            // example, a layout at index 2 of a LinearLayout puts the container at index 2,
            // carrying the layout's original params.
            int index = parent.indexOfChild(layout);
            parent.removeView(layout);
            parent.addView(container, index, layout.getLayoutParams());
            // The layout's old params went to the container, so the layout now fills the container
            // with MATCH_PARENT (-1) in both directions.
            layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        }
        // This runs in both cases; the layout has no parent at this point because it was either
        // removed above or never attached.
        container.addView(layout);
    }

    @Override
    public TextView getTitleView() {
        long time0=System.currentTimeMillis();
        // Child views come from the delegate and are the same objects, now nested inside the
        // container.
        TextView textView=delegate.getTitleView();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long time0=System.currentTimeMillis();
        ImageView imageView=delegate.getIconView();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getDescView() {
        long time0=System.currentTimeMillis();
        TextView textView=delegate.getDescView();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getButtonView() {
        long time0=System.currentTimeMillis();
        TextView textView=delegate.getButtonView();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseView() {
        long time0=System.currentTimeMillis();
        View view=delegate.getCloseView();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long time0=System.currentTimeMillis();
        ImageView imageView=delegate.getImageView();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long time0=System.currentTimeMillis();
        // The layout id is the delegate's; the wrapper adds no layout of its own.
        int n=delegate.getLayoutId();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return n;
    }

    @Override
    public void setCloseVisible(boolean z) {
        long time0=System.currentTimeMillis();
        delegate.setCloseVisible(z);
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long time0=System.currentTimeMillis();
        NativeAdContainer containerw=container;
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // The unchecked cast lets callers ask for any ViewGroup type; asking for a type that
        // NativeAdContainer does not extend fails with a ClassCastException at the call site.
        return (T)containerw;
    }

    @Override
    public ImageView getAdTagView() {
        long time0=System.currentTimeMillis();
        ImageView imageView=delegate.getAdTagView();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageView;
    }

    @Override
    public Context getContext() {
        long time0=System.currentTimeMillis();
        Context context=delegate.getContext();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return context;
    }

    @Override
    public ViewGroup getImageContainer() {
        long time0=System.currentTimeMillis();
        ViewGroup viewGroup=delegate.getImageContainer();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public void setAdTagVisible(boolean z) {
        long time0=System.currentTimeMillis();
        delegate.setAdTagVisible(z);
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public View getClickView() {
        long time0=System.currentTimeMillis();
        View view=delegate.getClickView();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    @Override
    public void setButtonVisible(boolean z) {
        long time0=System.currentTimeMillis();
        delegate.setButtonVisible(z);
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void setAdData(BaseAdView<?> baseAdView) {
        long time0=System.currentTimeMillis();
        // Ad data binding goes to the delegate, which fills its own child views; those views now
        // sit inside the container.
        delegate.setAdData(baseAdView);
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414394968L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
