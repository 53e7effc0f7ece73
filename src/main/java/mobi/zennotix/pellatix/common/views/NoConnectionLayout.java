/*
 * Builds a "no connection" screen from XML attributes: it inflates a layout, shows or hides the
 * wifi icon, sets the description text, applies a light or dark style and forwards refresh-button
 * clicks to an optional listener. The view lookups and styling run only for the default layout.
 */
package mobi.zennotix.pellatix.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mobi.zennotix.pellatix.common.R;

public class NoConnectionLayout extends RelativeLayout {

    /**
     * Ordinals map to the ncl_layout_style integer: 0 is LIGHT, 1 is DARK.
     */
    private enum Style {
        LIGHT,
        DARK
    }

    private ImageView imageViewWifi;

    private TextView textViewTitle;
    private TextView textViewDescription;

    private Button buttonTryAgain;

    private OnRefreshListener listener;

    public NoConnectionLayout(Context context) {
        this(context, null);
    }

    public NoConnectionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoConnectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With the one-argument constructor attrs is null, and every attribute falls back to the
        // defaults given below.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoConnectionLayout);
        final int layoutFile = typedArray.getResourceId(R.styleable.NoConnectionLayout_ncl_layout_reference, R.layout.layout_no_connection_general);
        final boolean showIcon = typedArray.getBoolean(R.styleable.NoConnectionLayout_ncl_showIcon, true);
        final int textResourceId = typedArray.getResourceId(R.styleable.NoConnectionLayout_ncl_text, R.string.connection_required_general);
        // The integer is used as an index into values(), so it must be 0 or 1; when it is absent,
        // 0 gives LIGHT.
        final Style layoutStyle = Style.values()[typedArray.getInteger(R.styleable.NoConnectionLayout_ncl_layout_style, 0)];
        typedArray.recycle();

        inflate(context, layoutFile, this);

        // A custom ncl_layout_reference skips all wiring, so these fields stay null and setText
        // does nothing.
        if (layoutFile == R.layout.layout_no_connection_general) {
            imageViewWifi = (ImageView) findViewById(R.id.imageView_wifi);
            imageViewWifi.setVisibility((showIcon) ? VISIBLE : GONE);

            textViewTitle = (TextView) findViewById(R.id.textView_no_connection_title);

            textViewDescription = (TextView) findViewById(R.id.textView_no_connection);
            textViewDescription.setText(textResourceId);

            buttonTryAgain = (Button) findViewById(R.id.button_refresh);
            buttonTryAgain.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click before a listener is set is ignored.
                    if(listener != null){
                        listener.onRefreshClick(view);
                    }
                }
            });

            // DARK swaps the icon and recolours both texts, while LIGHT only sets the icon and
            // keeps the layout's text colours.
            switch(layoutStyle){
                case DARK:
                    imageViewWifi.setImageResource(R.drawable.emptyview_ic_wifi_black);

                    textViewTitle.setTextColor(Color.WHITE);

                    textViewDescription.setTextColor(getResources().getColor(R.color.no_connection_description));
                    break;
                case LIGHT:
                    imageViewWifi.setImageResource(R.drawable.emptyview_ic_wifi);

                    break;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener){
        this.listener = listener;
    }

    /**
     * use if you want to set a different no connection message
     */
    protected void setText(int text) {
        // Guards the case of a custom layout, where the description view was never looked up.
        if (textViewDescription != null) {
            textViewDescription.setText(text);
        }
    }

    public interface OnRefreshListener {
        void onRefreshClick(View view);
    }
}
