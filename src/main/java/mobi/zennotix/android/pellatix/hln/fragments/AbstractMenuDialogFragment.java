/*
 * Shows a slide-in navigation menu as a dialog. The arguments supply a feed colour and the
 * selected Menu. onCreateView fills a list from the menu items stored in preferences, then runs
 * the opening animation. Each user action (item, close, search, login, logout) is reported to a
 * MenuClickListener; login, logout and search call it without a null check, so
 * setMenuClickListener must run before those can happen. Closing from the backdrop, close button,
 * login or search goes through dismissWithAnimation, which calls dismiss only when the slide-out
 * ends. While started, the fragment listens to shared preferences so the login/logout label
 * follows the userState key.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import mobi.zennotix.android.common.utils.Connectivity;
import mobi.zennotix.android.common.views.EditText;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.activities.SettingsActivity;
import mobi.zennotix.android.pellatix.hln.adapters.MenuAdapter;
import mobi.zennotix.android.pellatix.hln.animation.AnimationUtils;
import mobi.zennotix.android.pellatix.hln.animation.HlnAnimatorListener;
import mobi.zennotix.android.pellatix.hln.interfaces.MenuItemClickListener;
import mobi.zennotix.android.pellatix.hln.models.Config;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Menu;
import mobi.zennotix.android.pellatix.hln.utils.CrashlyticsUtils;
import mobi.zennotix.android.pellatix.hln.utils.GtmUtil;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.ToastUtils;
import mobi.zennotix.android.pellatix.hln.utils.TrackingUtils;
import mobi.zennotix.android.pellatix.hln.views.MenuButton;

public abstract class AbstractMenuDialogFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener, TextView.OnEditorActionListener, MenuItemClickListener {

    /**
     * Argument key for the feed colour int; a missing key reads as 0, which configMenuColor treats
     * as no colour.
     */
    public static final String EXTRA_COLOR = "extraColor";
    /**
     * Argument key for the selected Menu parcelable; when it is absent, menu stays null.
     */
    public static final String EXTRA_MENU = "extraMenu";

    /**
     * Created in onCreateView; updateMenu uses it, so updateMenu must not run before the view is
     * built.
     */
    protected MenuAdapter menuAdapter;

    @BindView(R.id.menu_bg)
    View menuBackground;

    @BindView(R.id.menu_complete)
    RelativeLayout menuComplete;

    @BindView(R.id.listview_menu_items)
    RecyclerView menuItemsList;

    @BindView(R.id.button_menu)
    MenuButton menuButton;

    @BindView(R.id.button_settings)
    ImageView buttonSettings;
    @BindView(R.id.text_profile)
    mobi.zennotix.android.common.views.TextView textProfile;
    @BindView(R.id.menu_buttons)
    RelativeLayout menuButtonsView;
    @BindView(R.id.menu_placeholder)
    View menuPlaceholder;

    @BindView(R.id.input_search)
    EditText searchInput;
    @BindView(R.id.layout_search)
    RelativeLayout searchField;
    @BindView(R.id.separator_search_field)
    View searchSeparator;

    private MenuClickListener menuClickListener;
    /**
     * Read from preferences on each onCreateView; Arrays.asList gives a fixed-size list backed by
     * that array.
     */
    private List<Config.MenuItem> menuItems;

    /**
     * Zero means no colour; updateMenu replaces it with the menu's parsed colour.
     */
    private int feedColor;
    private Menu menu;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before the dialog is created, or it has no
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.HlnTheme_Dialog_Menu);

        final Bundle bundle;
        // read extras passed in the arguments
        if ((bundle = getArguments()) != null) {
            feedColor = bundle.getInt(EXTRA_COLOR);
            menu = bundle.getParcelable(EXTRA_MENU);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // Binding must come first, because every bound field is used below.
        ButterKnife.bind(this, view);

        searchInput.setOnEditorActionListener(this);

        menuItems = Arrays.<Config.MenuItem>asList(PreferencesHelper.getMenuItems(getContext()));
        // The adapter receives the Menu read from the arguments, which may be null, and this
        // fragment as its click listener.
        menuAdapter = new MenuAdapter(getContext(), this, menu);
        menuAdapter.setItems(menuItems);

        menuItemsList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        menuItemsList.setAdapter(menuAdapter);

        configMenuColor();

        // The search row and its separator are hidden together when preferences say so.
        if (PreferencesHelper.hideSearchField(view.getContext())) {
            searchField.setVisibility(View.GONE);
            searchSeparator.setVisibility(View.GONE);
        }

        // Sets the label now; later login changes arrive through onSharedPreferenceChanged while
        // the fragment is started.
        updateUserStateText();

        setupAnimators();

        return view;
    }

    private void configMenuColor() {
        // A zero colour leaves the button and placeholder backgrounds untouched.
        if (feedColor != 0) {
            if (menuButton != null) {
                menuButton.setBackgroundColor(feedColor);
            }
            menuPlaceholder.setBackgroundColor(feedColor);
        }

        // The buttons bar uses the menu's own parsed colour, separate from the feed colour.
        if (menu != null) {
            menuButtonsView.setBackgroundColor(menu.getParsedColor());
        }
    }

    /**
     * Called at the end of onCreateView; subclasses may override it to change how the menu opens.
     */
    protected void setupAnimators() {
        animate();
    }

    @OnClick(R.id.menu_bg)
    public void onBackgroundClicked() {
        dismissWithAnimation();
    }

    /**
     * Fades the backdrop in, slides the panel to translation 0 (its laid-out position) and turns
     * the burger icon into a close icon.
     */
    protected void animate() {
        AnimationUtils.getAnimator(menuBackground, R.animator.menu_fade_in).start();
        menuComplete.animate().translationX(0.0f);
        menuButton.animateBurgerToClose();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered here and removed in onStop, so label updates arrive only
        // while the fragment is started.
        PreferencesHelper.registerListener(getContext(), this);
    }

    @Override
    public void onStop() {
        PreferencesHelper.unregisterListener(getContext(), this);
        super.onStop();
    }

    protected void dismissWithAnimation() {
        // Moves the panel right by its full width. dismiss runs only when that slide ends, so the
        // fade-out and icon change play in the meantime.
        menuComplete.animate().translationX(menuComplete.getWidth()).setListener(new HlnAnimatorListener() {
            @Override
            public void onAnimationEnd(final Animator animator) {
                dismiss();
            }
        });
        AnimationUtils.getAnimator(menuBackground, R.animator.menu_fade_out).start();
        menuButton.animateCloseToBurger();

    }

    public void setMenuClickListener(final MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public void updateMenu(final Menu menu) {
        // A null menu is ignored, so the current selection and colours stay.
        if (menu == null) {
            return;
        }
        this.menu = menu;
        // The adapter gets the new selection and redraws; then the menu's colour replaces any
        // colour passed in EXTRA_COLOR.
        menuAdapter.setSelectedMenuItem(this.menu);
        menuAdapter.notifyDataSetChanged();
        // If the parsed colour is 0, configMenuColor keeps the previous button and placeholder
        // colours.
        feedColor = this.menu.getParsedColor();
        configMenuColor();
    }

    @OnClick(R.id.button_menu)
    public void onCloseButtonClicked() {
        GtmUtil.trackEvent("UX Clicks - Home & Navigaties", "navigatie/menu-toggle-off/icon");

        if (menuClickListener != null) {
            menuClickListener.onCloseButtonClicked();
        }

        dismissWithAnimation();
    }

    @Override
    public void onItemClicked(Config.MenuItem itemClicked) {
        if (itemClicked != null) {
            // The item's string form is mapped to a navigation tracking label before the event is
            // sent.
            GtmUtil.trackEvent("UX Clicks - Home & Navigaties", TrackingUtils.getNavigationItem(itemClicked.toString()));

            if (menuClickListener != null) {
                menuClickListener.onMenuItemClick(itemClicked);
            }
            // Clears the selection after passing the click on; this method does not close the
            // menu.
            menu = null;
        }
    }

    @OnClick(R.id.button_settings)
    public void openSettings() {
        GtmUtil.trackEvent("UX Clicks - Home & Navigaties", "navigatie/instellingen/icon");
        startActivity(new Intent(getActivity(), SettingsActivity.class));
    }

    @OnClick({R.id.text_profile, R.id.button_profile})
    public void openLogin() {
        // Logged out: report a login request and close. Logged in: offer logout only when online;
        // offline, show a no-connection toast only if the fragment is visible to the user. With no
        // context, nothing happens.
        if(getContext() != null && !PreferencesHelper.isUserLoggedIn(getContext())){
            GtmUtil.trackEvent("UX Clicks - Home & Navigaties", "navigatie/aanmelden/icon");
            menuClickListener.onLoginClicked();
            dismissWithAnimation();
        }else if(getContext() != null) {
            if (Connectivity.hasConnection(getContext())) {
                showLogoutDialog();
            } else if (getUserVisibleHint()) {
                ToastUtils.showToast(getContext(), R.string.error_no_internet_connection);
            }
        }
    }

    @OnClick(R.id.menu_buttons)
    public void onMenuButtonsClicked() {
        // no action
    }

    private void showLogoutDialog() {
        if (getActivity() != null) {
            // The dialog is built only while an activity is attached; a back press or an outside
            // touch just closes it.
            final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.logout_message)
                    .setTitle(R.string.logout_title)
                    .setIcon(R.drawable.ic_profile_black)
                    .setCancelable(true)
                    .setNegativeButton(R.string.no, (dialogInterface, i) -> dialogInterface.dismiss())
                    .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                        // Reports the logout and then closes the dialog; the menu itself stays
                        // open.
                        menuClickListener.onLogoutClicked();
                        dialogInterface.dismiss();
                    }).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The key match ignores case; changes to any other key are ignored.
        if ("userState".equalsIgnoreCase(key)) {
            updateUserStateText();
        }
    }

    private void updateUserStateText(){
        // Shows the logout label while logged in and the login label otherwise.
        textProfile.setText(PreferencesHelper.isUserLoggedIn(getContext()) ? R.string.logout : R.string.login);
    }

    @OnClick(R.id.search_icon)
    public void onSearchIconClicked() {
        handleSearch();
    }

    @Override
    public boolean onEditorAction(TextView v, final int actionId, final KeyEvent event) {
        // Accepts the keyboard Done action or an Enter key press; only the key-down event counts,
        // so one press searches once instead of on both down and up.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            handleSearch();
            // Returning true marks the editor action as handled.
            return true;
        } else {
            return false;
        }
    }

    private void handleSearch() {
        menuClickListener.onSearch(getSearchUrl());
        dismissWithAnimation();
    }

    private String getSearchUrl() {
        // If encoding fails, the query stays empty and the error is logged, so a search URL is
        // still built. For example, "a b&c" encodes to "a+b%26c".
        String encodedQuery = "";
        try {
            encodedQuery = URLEncoder.encode(searchInput.getText().toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            CrashlyticsUtils.log("Error encoding query params: " + searchInput.getText().toString(), e);
        }
        return PreferencesHelper.getSearchUrl(getContext(), encodedQuery);
    }

    /**
     * Callbacks the host implements; the fragment reports each action and handles its own closing.
     */
    public interface MenuClickListener {
        void onMenuItemClick(Config.MenuItem itemClicked);

        void onCloseButtonClicked();

        void onSearch(String searchUrl);

        void onLoginClicked();

        void onLogoutClicked();
    }
}
