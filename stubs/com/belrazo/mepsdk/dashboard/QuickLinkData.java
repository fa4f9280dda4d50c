/*
 * Stand-in for the SDK's quick link value (vendor SDK, can't be had).
 */
package com.belrazo.mepsdk.dashboard;

public class QuickLinkData {
    private String identity;
    private int show_screenshot;
    private String url;
    private String title;

    public String getIdentity() { return identity; }

    public void setIdentity(String identity) { this.identity = identity; }

    public int getShow_screenshot() { return show_screenshot; }

    public void setShow_screenshot(int v) { this.show_screenshot = v; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }
}
