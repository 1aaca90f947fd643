/*
 * Contract for a view that shows a MaterialDto: bind the data, expose the view, show or hide it,
 * and release it.
 */
package unnamed;

import android.view.View;

import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.MaterialDto;

public interface MaterialView {
    void bind(MaterialDto material);

    View getView();

    void setVisibility(int visibility);

    void release();
}
