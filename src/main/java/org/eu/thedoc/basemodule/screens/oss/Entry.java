/*
 * Describes one open-source dependency, as Gson parses it from the license asset JSON and
 * LicenseAdapter displays it, with one nested LicenseSubEntry per license. Fields map to JSON keys
 * of the same name, except licenseUrl, which is read from license_url. A key missing from the JSON
 * leaves its field null, and the adapter substitutes placeholders for a missing year or developer
 * list.
 */
package org.eu.thedoc.basemodule.screens.oss;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class Entry {

    private String project;
    private String description;
    private String version;
    private List<String> developers;
    /**
     * Opened when the card's link area is tapped. A null URL makes that tap do nothing.
     */
    private String url;
    /**
     * Kept as text rather than a number. A null year is shown as 20XX.
     */
    private String year;
    private List<LicenseSubEntry> licenses;
    private String dependency;

    public Entry(String project, String description, String version, List<String> developers, String url, String year, List<LicenseSubEntry> licenses, String dependency) {
        this.project = project;
        this.description = description;
        this.version = version;
        this.developers = developers;
        this.url = url;
        this.year = year;
        this.licenses = licenses;
        this.dependency = dependency;
    }

    public String getDependency() {
        return dependency;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDevelopers() {
        return developers;
    }

    public List<LicenseSubEntry> getLicenses() {
        return licenses;
    }

    public String getProject() {
        return project;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getYear() {
        return year;
    }

    public void setDependency(String dependency) {
        this.dependency = dependency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDevelopers(List<String> developers) {
        this.developers = developers;
    }

    public void setLicenses(List<LicenseSubEntry> licenses) {
        this.licenses = licenses;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Keep
    public static class LicenseSubEntry {
        private String license;
        /**
         * Maps the JSON key license_url. Without this annotation, Gson would look for a key named
         * licenseUrl.
         */
        @SerializedName("license_url")
        private String licenseUrl;

        public LicenseSubEntry(String license, String licenseUrl) {
            this.license = license;
            this.licenseUrl = licenseUrl;
        }

        public String getLicense() {
            return license;
        }

        public String getLicenseUrl() {
            return licenseUrl;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public void setLicenseUrl(String licenseUrl) {
            this.licenseUrl = licenseUrl;
        }
    }
}
