/*
 * Version-check reply: a status code and the details of a newer release. Callers must null-check
 * latest_version before reading any of its fields.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

/** latest_version is null when the app is up to date. */
public class UpdateVersionBean {
    private int code;
    private LatestVersionBean latest_version;

    public int getCode() { return code; }
    public LatestVersionBean getLatest_version() { return latest_version; }

    public static class LatestVersionBean {
        /**
         * Separates a mandatory update from an optional one; the bean only carries the flag and
         * enforces nothing.
         */
        private boolean force_update;
        private String version_name;
        private String content;
        private String download_url;

        public boolean isForce_update() { return force_update; }
        public String getVersion_name() { return version_name; }
        public String getContent() { return content; }
        public String getDownload_url() { return download_url; }
    }
}
