/*
 * Builds a loading dialog from the widget library's ProgressDialog and marks it non-cancelable.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.telmeno.core.widget.ProgressDialog;

import com.syvetor.vipgift.StringDecoder;

/**
 * Dialog 工具
 *
 */
public class DialogUtils {


    /**
     * 创建一个不可取消的加载框
     *
     * @param context 上下文
     * @return 加载框
     */
    public static AlertDialog createProgressDialog(Context context) {
        long l1 = System.currentTimeMillis();
        AlertDialog dialog = new ProgressDialog(context);
        // The back key can no longer cancel the dialog, so the caller must dismiss it explicitly.
        dialog.setCancelable(false);
        long l2 = System.currentTimeMillis() - l1;
        if(l2 > 1682414392561L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dialog;
    }
}
