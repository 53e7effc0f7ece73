/*
 * Shows the acknowledgements screen by inflating its layout, binding the content view through
 * ButterKnife and filling it with the text LicenseUtils builds for the current context.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.utils.LicenseUtils;

public class AcknowledgementsFragment extends BaseFragment {

    @BindView(R.id.textview_ack_content)
    TextView textViewAckContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acknowledgements, container, false);
        // Binding must happen before setText below, because textViewAckContent stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, view);

        textViewAckContent.setText(LicenseUtils.generateText(getContext()));

        return view;
    }
}
