/*
 * Callbacks a popup uses to report that it was dismissed, that a PopupEvent occurred, or that an
 * action happened, given by label.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PopupListener {

    String label = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 弹窗不可见
     */
    void onDismiss();

    /**
     * 弹窗事件
     *
     * @param event 事件
     */
    void onEvent(PopupEvent event);

    void onAction(String label);
}
