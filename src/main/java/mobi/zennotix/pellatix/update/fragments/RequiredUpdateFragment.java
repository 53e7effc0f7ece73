/*
 * Shows the required-update screen. It inflates the layout, puts the app name into the message,
 * and sends clicks on the Play Store button to TrackingHelper before opening the store. Once the
 * views are looked up, resizeHeaderIfNeeded measures the header, text and button blocks and moves
 * the text block up when together they are taller than the screen.
 */
package mobi.zennotix.pellatix.update.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import mobi.zennotix.android.common.utils.DeviceUtils;
import mobi.zennotix.android.common.utils.PlayStoreUtils;
import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.pellatix.common.fragments.BaseFragment;
import mobi.zennotix.pellatix.update.R;
import mobi.zennotix.pellatix.update.utils.TrackingHelper;

public class RequiredUpdateFragment extends BaseFragment {

    RelativeLayout buttonLayout;
    LinearLayout textLayout;
    RelativeLayout headerLayout;
    ImageView icLogo;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pg_update_fragment_requiredupdate, container, false);

        TextView txtUpdateMessage = (TextView) view.findViewById(R.id.textview_update_available);
        // The app name resource fills the format argument of the update message.
        txtUpdateMessage.setText(getContext().getString(R.string.pg_update_required_update_message_specific, getContext().getString(R.string.app_name)));
        buttonLayout = (RelativeLayout) view.findViewById(R.id.layout_update_button);
        textLayout = (LinearLayout) view.findViewById(R.id.layout_update_text);
        headerLayout = (RelativeLayout) view.findViewById(R.id.layout_update_header);
        icLogo = (ImageView) view.findViewById(R.id.ic_logo);
        view.findViewById(R.id.button_play_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any registered update listener is notified first, and then the Play Store opens.
                TrackingHelper.getInstance().onUpdateButtonClicked();
                PlayStoreUtils.openPlayStore(view.getContext());
            }
        });

        // This must run after the four layout fields are assigned, because it measures them.
        resizeHeaderIfNeeded();

        return view;
    }

    private void resizeHeaderIfNeeded() {
        int height = 0;
        // measure(0, 0) passes UNSPECIFIED specs, so each block reports its natural height rather
        // than one limited by the screen.
        headerLayout.measure(0, 0);
        height += headerLayout.getMeasuredHeight();
        textLayout.measure(0, 0);
        height += textLayout.getMeasuredHeight();
        buttonLayout.measure(0, 0);
        height += buttonLayout.getMeasuredHeight();

        int availableHeight = DeviceUtils.getScreenHeight(getContext())
                - DeviceUtils.getStatusBarHeight(getContext())
                - DeviceUtils.getNavigationBarHeight(getContext());
        if (height > availableHeight) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)textLayout.getLayoutParams();
            // The margin is negative and pulls the text block up by the overflow: content of 1900
            // with 1700 available gives a top margin of -200.
            int margin = availableHeight - height;
            params.setMargins(0, margin, 0, 0);
            textLayout.setLayoutParams(params);
            // When the overflow is more than 100, the logo also gets a fixed top margin of 80.
            if (Math.abs(margin) > 100) {
                params = (RelativeLayout.LayoutParams)icLogo.getLayoutParams();
                margin = 80;
                params.setMargins(0, margin, 0, 0);
                icLogo.setLayoutParams(params);
            }
        }
    }
}
