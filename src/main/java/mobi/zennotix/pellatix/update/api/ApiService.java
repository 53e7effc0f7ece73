/*
 * Declares the Retrofit GET call for version info, putting the endpoint into the path without
 * URL-encoding, so it may contain slashes.
 */
package mobi.zennotix.pellatix.update.api;

import mobi.zennotix.pellatix.update.models.VersionInfo;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface ApiService {

    @GET("/{endpoint}")
    Observable<VersionInfo> versionInfo(@Path(value = "endpoint", encode = false) String versionInfoEndPoint);

}
