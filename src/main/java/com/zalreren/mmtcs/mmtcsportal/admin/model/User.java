/*
 * Holds one Userdata in a static field shared by the whole process; it is null until setUser runs,
 * and each call replaces it.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model;

import com.zalreren.mmtcs.mmtcsportal.admin.model.login_responce.Userdata;

public class User {
    public static Userdata user;

    public static Userdata getUser() {
        return user;
    }

    public static void setUser(Userdata user) {
        User.user = user;
    }
}
