/*
 * Untitled confirmation dialog with two choices. Keep only closes it; the other choice notifies
 * the Callback passed at construction and then closes. The callback runs before dismiss, so it
 * fires while the dialog is still showing.
 */
package com.melvotro.volumecontrol.speakerboost.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvotro.volumecontrol.speakerboost.R;

public class DisableSmartPlayerDialog extends AppCompatDialog {

    /**
     * Only the second choice reads this, so a null listener goes unnoticed until that choice is
     * tapped, which then throws.
     */
    private final Callback listener;

    @BindView(R.id.tv_keep_it)
    TextView tvKeepIt;

    @BindView(R.id.tv_gone_it)
    TextView tvGoneIt;

    public DisableSmartPlayerDialog(Context context, Callback listener) {
        super(context);

        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_disable_smartplayer);
        ButterKnife.bind(this);
    }

    @OnClick
    void onKeepItClicked() {
        dismiss();
    }

    @OnClick
    void onGoneItClicked() {
        listener.onGoneIt();
        dismiss();
    }

    public interface Callback {
        void onGoneIt();
    }
}
