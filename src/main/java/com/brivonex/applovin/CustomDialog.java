/*
 * Builds a notice dialog entirely in code: a padded vertical LinearLayout holds the title, the
 * message, ACCEPT and DECLINE in that order. Each setter returns the dialog, so calls chain. Both
 * buttons forward their clicks to the single listener given to setOnClickBottomListener, which
 * must be set before a button is tapped.
 */
package com.brivonex.applovin;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notice with a title, a message whose links open on tap, an ACCEPT button and a second button
 * that setSingle(true) hides. The views are built in code.
 */
public class CustomDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button negativeButton;
    private OnClickBottomListener onClickBottomListener;

    public CustomDialog(Context context) {
        super(context);
        // Removes the window's own title bar, since titleView takes its place; this must come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, truncated: at density 2.0 this is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        messageView = new TextView(context);
        // Lets the user tap the links in a spanned message.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        Button positiveButton = new Button(context);
        positiveButton.setText("ACCEPT");
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBottomListener.onPositiveClick();
            }
        });
        // Kept as a field because setSingle changes its visibility after construction.
        negativeButton = new Button(context);
        negativeButton.setText("DECLINE");
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBottomListener.onNegativeClick();
            }
        });

        layout.addView(titleView);
        layout.addView(messageView);
        layout.addView(positiveButton);
        layout.addView(negativeButton);
        setContentView(layout);
    }

    /**
     * True shows only the ACCEPT button.
     */
    public CustomDialog setSingle(boolean single) {
        // GONE rather than INVISIBLE, so the hidden button leaves no blank space under ACCEPT.
        negativeButton.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public CustomDialog setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    /**
     * Overloads Dialog.setTitle with a String parameter and writes into titleView, not into the
     * window title that FEATURE_NO_TITLE removed.
     */
    public CustomDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public CustomDialog setOnClickBottomListener(OnClickBottomListener listener) {
        onClickBottomListener = listener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
