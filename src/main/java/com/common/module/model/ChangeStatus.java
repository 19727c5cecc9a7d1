package com.common.module.model;

/** The app the house ad points to: logo, description, "name##button" text and store link. */
public class ChangeStatus {
    private String appLogo;
    private String description;
    private String buttonText;
    private String playStoreUrl;

    public String getAppLogo() { return appLogo; }

    public String getDescription() { return description; }

    public String getButtonText() { return buttonText; }

    public String getPlayStoreUrl() { return playStoreUrl; }
}
