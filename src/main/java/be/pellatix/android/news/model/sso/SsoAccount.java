/*
 * Wraps the logged-in user's profile in an outer object. The nested profile has only getters, so
 * its first name, last name and city are filled without setters and are read-only from Java.
 */
package be.pellatix.android.news.model.sso;

import java.io.Serializable;

/**
 * The SSO account of the logged in user, as the user call returns it.
 */
public class SsoAccount implements Serializable {

    private SsoUserProfile userProfile;

    public SsoUserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(SsoUserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public static class SsoUserProfile implements Serializable {

        private String firstName;
        private String lastName;
        private String city;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getCity() {
            return city;
        }
    }
}
