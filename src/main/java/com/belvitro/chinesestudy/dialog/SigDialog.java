/*
 * Shows a blocking dialog with two image buttons and no way to back out of it. The close image
 * dismisses the dialog and exits the app through the App singleton. The other image starts the
 * system uninstall prompt for this package and then opens a fixed web page in a viewer, toasting a
 * message if that fails.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;

import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;

public class SigDialog extends Dialog {

    private ImageView dialog_sig_x;
    private ImageView dialog_sig_down;
    /**
     * Assigned only by the themed constructor; the second button's handler builds its package URI
     * and starts both activities through it.
     */
    private Context context;
    public SigDialog(@NonNull Context context) {
        super(context);

    }

    public SigDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context=context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sig);
        setCanceledOnTouchOutside(false);//点击外部不消失
        // Together with the line above, this leaves the two images as the only way out.
        setCancelable(false);
        dialog_sig_x = (ImageView) findViewById(R.id.dialog_sig_x);
        dialog_sig_down = (ImageView) findViewById(R.id.dialog_sig_down);

        dialog_sig_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SigDialog.this.dismiss();
                // The dialog is dismissed first, then the whole app exits through App's exit().
                App.getInstance().exit();
            }
        });
        dialog_sig_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package: URI with ACTION_DELETE asks the system to uninstall this app, for
                // example "package:" followed by the current package name.
                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
                context.startActivity(intent);
                // Only the second activity start is guarded; any exception from it, such as no app
                // able to view the address, shows a toast instead.
                try {
                    Intent intent2 = new Intent();

                    intent2.setAction("android.intent.action.VIEW");

                    Uri contentUrl = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.belvitro.chinesestudy");

                    intent2.setData(contentUrl);

                    context.startActivity(intent2);
                }
                catch(Exception e){
                    ToastUtil.show("请在应用宝下载正版语文同步学应用");
                }
            }
        });


    }

}
