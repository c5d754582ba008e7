/*
 * Frames a title-less room dialog from one shared layout that holds a close button, a confirm
 * button and a content area. Each subclass supplies the middle view through createContentView and
 * the confirm behaviour through onConfirm. All of this is wired inside the constructor, and
 * results go out through an optional RoomActionListener set afterwards.
 */
package com.valrino.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrino.live.R;
import com.valrino.live.model.entity.RoomSetting;

public abstract class BaseRoomDialog extends Dialog {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Stays null until setListener is called; the close handler checks for that, so a dialog
     * without a listener still closes.
     */
    protected RoomActionListener listener;

    public BaseRoomDialog(Context context) {

        super(context, R.style.Dialog_Publish);
        this.context = context;
        // Runs before any subclass constructor body or field initializer, so createContentView
        // cannot rely on subclass fields assigned there.
        initView();
    }

    public void setListener(RoomActionListener listener) {
        this.listener = listener;
    }

    private void initView() {

        // Back presses do not dismiss; only the close button or a subclass's onConfirm ends the
        // dialog.
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_base_room, null);
        setContentView(view);

        RelativeLayout rl_dialog_close = (RelativeLayout) view.findViewById(R.id.rl_dialog_close);
        rl_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onCancel();
                }
                // The listener hears onCancel before the dialog goes away.
                dismiss();
            }
        });

        TextView confirmButton = (TextView) view.findViewById(R.id.publish_confirm_field);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subclasses decide whether to dismiss and whether to report through
                // the listener's onConfirm.
                onConfirm();
            }
        });

        LinearLayout changeLayout = (LinearLayout) view.findViewById(R.id.change_layout);
        View contentView = createContentView();
        changeLayout.addView(contentView);
    }

    protected abstract View createContentView();

    protected abstract void onConfirm();

    /**
     * Reports how the dialog ended; onConfirm carries the RoomSetting that a subclass builds.
     */
    public interface RoomActionListener {
        void onCancel();
        void onConfirm(RoomSetting setting);
    }
}
