package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner dialog that screens show while a request runs; the screens set its style and
 * cancel behaviour themselves.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
