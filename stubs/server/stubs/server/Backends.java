package stubs.server;

import android.content.Context;

/**
 * Starts every back end's stand-in on this machine and writes the settings that point the programs at them. The one
 * place for these addresses: called before an Application's onCreate (com.pritefen.TestMainApplication, Launch), as
 * the SDKs make their clients at install.
 */
public final class Backends {
    private Backends() {}

    public static void point(Context context) throws Exception {
        String shell = stubs.server.appshell.AppShellServer.start();
        String login = stubs.server.login.LoginServer.start();
        // the modern app reads its back ends' addresses from these settings
        context.getSharedPreferences("app_settings", 0).edit().putString("config_base_url", shell)
                .putString("push_base_url", shell).putString("login_base_url", login + "oidc")
                .putString("privacy_gate_consent_url", login)
                .putString("content_base_url", stubs.server.content.ContentServer.start()).commit();
        // the SDKs read theirs from these
        context.getSharedPreferences("sdk_endpoints", 0).edit().putString("tms_base_url", login + "tms")
                .putString("mcdpg_network_mc_world_url", stubs.server.amaliafoundation.AmaliaFoundationServer.start()).commit();
        // the older app reads its back end's address from this setting
        System.setProperty("hln.base.url", stubs.server.olderapp.OlderAppServer.start());
        // the games' id resolver reads its back end's address from this setting
        System.setProperty("games.base.url", stubs.server.games.GamesServer.start());
        // the media SDK's Omny and advertising back ends (its ad settings, asked for at start, ad tags and pre-roll VAST; its
        // embeds and news productions go through mcdpg_network_mc_world_url), and the ad, user-profile and tracking SDKs' back ends
        String ads = stubs.server.ads.AdsServer.start();
        context.getSharedPreferences("sdk_endpoints", 0).edit().putString("mcdpg_network_omny_url", stubs.server.omny.OmnyServer.start())
                .putString("mcdpg_network_advertising_url", ads + "/")
                .putString("ads_sdk_config_base_url", ads)
                .putString("cxense_api_base_url", ads).putString("inhousedata_api_base_url", ads)
                .putString("xandr_base_url", ads).putString("creative_enrichment_base_url", ads).commit();
        // the privacy wall's notice (consent privacy SDK) reads its service's address from this setting
        System.setProperty("privacy.service.url", login);
    }
}
