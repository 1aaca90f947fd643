/*
 * Base for material views: the constructor inflates the subclass's layout into the host's
 * container without attaching it, then lets the subclass find its child views through findView.
 * Callers take the inflated root from getView and call release when done, which drops the host but
 * keeps the view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractMaterialView implements MaterialView {
    protected AdHost host;
    protected View view;

    /**
     * initView runs inside this constructor, before any subclass field initializers, so subclasses
     * must not rely on their own fields there.
     */
    AbstractMaterialView(AdHost host) {
        this.host = host;
        this.view = LayoutInflater.from(host.getContext()).inflate(this.getLayoutId(), host.getContainer(), false);
        this.initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected <T extends View> T findView(int id) {
        long startTime = System.currentTimeMillis();
        View root = this.view;
        // Returns null when there is no root or no match; the cast is unchecked, so a wrong T only
        // fails where the result is used.
        View found = root == null ? null : root.findViewById(id);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392802L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return (T) found;
    }

    @Override
    public View getView() {
        long startTime = System.currentTimeMillis();
        View result = this.view;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392802L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        this.host = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392802L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
