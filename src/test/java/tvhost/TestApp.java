package tvhost;

import apiserver.ApiServer;

import app.config.SettingsStore;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Path;

/** What the start command and the tests share: the API server on this machine and the app pointed at it. */
public final class TestApp {
    public static final String TV_QUALIFIERS = "w960dp-h540dp-land-television-xhdpi";
    static final String API_PROPERTY = "tvhost.api";
    private static ApiServer server;

    private TestApp() {
    }

    /** The API server: the one the start command started, or one on a free local port. */
    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(0, Path.of("stubs/server/api-data.json"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public static String apiUrl() {
        String url = System.getProperty(API_PROPERTY);
        return url != null ? url : server().url();
    }

    /** Points the app's config service list at the local server, then starts it from its launcher. */
    public static AppDriver launch() {
        new SettingsStore(RuntimeEnvironment.getApplication()).setConfigServiceUrls(apiUrl() + "api/v1.0/config/get");
        return new AppDriver().launch();
    }
}
