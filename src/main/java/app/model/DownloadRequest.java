/*
 * Describes one download: its source is either a URL or an already open stream, and it also
 * carries request headers, a progress value, enabled and secure flags, a target file and a MIME
 * type. Each constructor fills only one of url and stream, so the other stays null. The fields are
 * package-private and not final, so code in app.model can change them after construction.
 */
package app.model;

import java.io.BufferedInputStream;
import java.io.File;
import java.util.Map;

public class DownloadRequest {
    boolean enabled;
    boolean secure;
    float progress;
    BufferedInputStream stream;
    File file;
    Map<String, String> headers;
    String mimeType;
    String url;

    /**
     * Leaves stream null, so getStream returns null for requests built from a URL.
     */
    public DownloadRequest(String url, Map<String, String> headers, boolean enabled, float progress, boolean secure, File file, String mimeType) {
        this.url = url;
        // Stores the caller's map itself, so later changes to that map show through getHeaders.
        this.headers = headers;
        this.enabled = enabled;
        this.progress = progress;
        this.secure = secure;
        this.file = file;
        this.mimeType = mimeType;
    }

    /**
     * Leaves url null, so getUrl returns null for requests built from a stream.
     */
    public DownloadRequest(BufferedInputStream stream, Map<String, String> headers, boolean enabled, float progress, boolean secure, File file, String mimeType) {
        this.headers = headers;
        this.enabled = enabled;
        this.progress = progress;
        this.secure = secure;
        this.file = file;
        this.mimeType = mimeType;
        this.stream = stream;
    }

    public File getFile() {
        return file;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMimeType() {
        return mimeType;
    }

    public float getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public BufferedInputStream getStream() {
        return stream;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
