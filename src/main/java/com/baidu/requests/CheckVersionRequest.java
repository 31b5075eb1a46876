/*
 * Builds the app's update-check request and parses its answer. buildRequest assembles a UrlRequest
 * to UrlRequest.baseUrl with POST turned off, carrying channel, version, os and package name, and
 * buildParser supplies a VersionParser that decodes the body with Gson into a
 * VersionCheckShortResponse. VersionCheckResponse is a fuller response type with minor-version,
 * description and URL fields plus helpers that turn version strings into AppVersion objects.
 */
package com.baidu.requests;

import android.content.Context;

import com.baidu.parser.BaseJsonParser;
import com.baidu.version.AppVersion;
import com.baidu.wearsearchapp.request.UrlRequest;
import com.baidu.wearsearchapp.AppConfig;
import com.common.http.HttpRequest;
import com.common.json.GsonProvider;
import com.common.request.BaseRequest;
import com.common.request.BaseResponse;
import com.common.request.ResponseParser;
import com.common.util.StringUtils;

public class CheckVersionRequest extends BaseRequest {
    /**
     * Needed when buildRequest runs, to read the package name.
     */
    private Context context;

    public CheckVersionRequest(Context context) {
        this.context = context;
    }

    @Override
    protected HttpRequest buildRequest() {
        UrlRequest request = new UrlRequest(
                UrlRequest.baseUrl);
        // Channel and version are read from AppConfig static fields at build time, so they must be
        // set before the request is built.
        request.putParam("channel", AppConfig.channelName);
        request.putParam("version", AppConfig.versionName);
        request.putParam("os", "android");
        request.putParam("package_name", context.getPackageName());
        request.setUsePost(false);
        return request;
    }

    @Override
    protected ResponseParser buildParser() {
        return new VersionParser();
    }

    /**
     * VersionParser does not produce this type; generateTestNew builds one by hand.
     */
    public static class VersionCheckResponse extends BaseResponse {
        private boolean need_update;
        private boolean force_update;
        public String version;
        private String download_url;
        public String minorVer;
        public String desc;
        public String wapUrl;
        public String serverSysTime;
        public String inver;

        public String getInver() {
            return inver;
        }

        public void setInver(String inver) {
            this.inver = inver;
        }

        public String getServerSysTime() {
            return serverSysTime;
        }

        public void setServerSysTime(String serverSysTime) {
            this.serverSysTime = serverSysTime;
        }

        public String getDesc() {

            return desc;
        }

        /**
         * Treated as valid only when version is non-empty; other fields are not checked.
         */
        public boolean isValid() {
            return !StringUtils.isEmpty(version);
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMinorVer() {
            return minorVer;
        }

        public void setMinorVer(String minorVer) {
            this.minorVer = minorVer;
        }

        /**
         * Returns the same desc field as getDesc.
         */
        public String getNewVersionDesc() {
            return desc;
        }

        /**
         * Null when StringUtils.isEmpty reports minorVer empty, otherwise a new AppVersion built
         * from it; createLastestVersion does the same for version.
         */
        public AppVersion createMinVersion() {
            return StringUtils.isEmpty(minorVer) ? null : new AppVersion(minorVer);
        }

        public AppVersion createLastestVersion() {
            return StringUtils.isEmpty(version) ? null : new AppVersion(version);
        }

        /**
         * Builds a response without a network call, with a fixed description and the given minimum
         * and latest versions; need_update and force_update keep their default false.
         */
        public static VersionCheckResponse generateTestNew(String min, String last) {
            VersionCheckResponse response = new VersionCheckResponse();
            response.setDesc("1.aaaaaaaaaaaaaaaaaaaaaaaa|bbbbbbbbbbbbbbbbbbbbbbbbb");
            response.setMinorVer(min);
            response.setVersion(last);
            return response;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public boolean isNeed_update() {
            return need_update;
        }

        public void setNeed_update(boolean need_update) {
            this.need_update = need_update;
        }

        public boolean isForce_update() {
            return force_update;
        }

        public void setForce_update(boolean force_update) {
            this.force_update = force_update;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getWapUrl() {
            return wapUrl;
        }

        public void setWapUrl(String wapUrl) {
            this.wapUrl = wapUrl;
        }
    }

    /**
     * Type that VersionParser actually fills: update flags, version, download URL, description and
     * hints, but no minimum version.
     */
    public static class VersionCheckShortResponse extends BaseResponse {
        private boolean need_update;
        private boolean force_update;
        private String version;
        private String download_url;
        private String desc;
        private String hints;

        public String getDesc() {

            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getHints() {
            return hints;
        }

        public void setHints(String hints) {
            this.hints = hints;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public boolean isNeed_update() {
            return need_update;
        }

        public void setNeed_update(boolean need_update) {
            this.need_update = need_update;
        }

        public boolean isForce_update() {
            return force_update;
        }

        public void setForce_update(boolean force_update) {
            this.force_update = force_update;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

    }

    /**
     * Turns the response body into a VersionCheckShortResponse; the other two hooks return null.
     */
    public static class VersionParser extends BaseJsonParser {

        @Override
        protected Object parseBody(String body) {
            VersionCheckShortResponse response = null;
            // A null body gives a null result instead of calling Gson.
            if (body != null) {
                // Gson matches JSON keys to field names, so keys such as need_update fill the
                // like-named fields unless the shared Gson instance sets another naming policy.
                response = GsonProvider.getGson().fromJson(body, VersionCheckShortResponse.class);
            }
            return response;
        }

        @Override
        protected ResponseParser createParser() {
            // No nested parser is supplied for this response.
            return null;
        }

        @Override
        protected Object parseFakeBody(String body) {
            // Fake bodies are not parsed and yield null.
            return null;
        }
    }
}
