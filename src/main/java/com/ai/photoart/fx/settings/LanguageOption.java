/*
 * Holds one row of the language picker: a display country string, a language value and an optional
 * icon resource id. Both constructors take country before language, so argument order matters at
 * call sites.
 */
package com.ai.photoart.fx.settings;

public class LanguageOption {
    /**
     * Stays null when the two-argument constructor is used; it is boxed so that absence can be
     * represented.
     */
    private Integer icon;
    private String language;
    private String country;

    public Integer getIcon() {
        return icon;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public LanguageOption(String country, String language) {
        this.country = country;
        this.language = language;
    }

    public LanguageOption(Integer icon, String country, String language) {
        this.icon = icon;
        this.country = country;
        this.language = language;
    }
}
