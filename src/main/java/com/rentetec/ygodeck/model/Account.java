/*
 * Holds a user's name, email, ID token and photo URL, built either from given values or from a
 * Google sign-in account.
 */
package com.rentetec.ygodeck.model;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Account {
    public String name;
    public String email;
    public String token;
    public String photoUrl;

    public Account(String name, String email, String token, String photoUrl) {
        this.name = name;
        this.email = email;
        this.token = token;
        this.photoUrl = photoUrl;
    }

    public Account(GoogleSignInAccount account) {
        this.name = account.getDisplayName();
        this.email = account.getEmail();
        this.token = account.getIdToken();
        // A missing photo URL becomes an empty string rather than null.
        this.photoUrl = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
    }
}
