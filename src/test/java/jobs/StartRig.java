package jobs;

import apiserver.ApiServer;

import app.config.SettingsStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import tvhost.AppDriver;

/** What the start tests share: servers with other data, a dead address, a start from the launcher. */
final class StartRig {
    private StartRig() {
    }

    /**
     * The app's singletons outlive one test's Application under Robolectric; each test starts as a new
     * process would, without them.
     */
    static void freshProcess(String... classNames) {
        // The movie home's start-up popups (update, notice, ads) come once a process.
        app.config.AppState.popupShown = false;
        for (String name : classNames) {
            try {
                dropSingletons(Class.forName(name));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Drops each class's singleton (its one static field of its own type), as a new process starts without it. */
    static void dropSingletons(Class<?>... classes) {
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    try {
                        f.setAccessible(true);
                        f.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** An API server on a free local port whose data is stubs/server/api-data.json with an edit. */
    static ApiServer server(Consumer<JsonObject> edit) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/api-data.json"))).getAsJsonObject();
        edit.accept(data);
        Path file = Files.createTempFile("api-data", ".json");
        Files.writeString(file, data.toString(), StandardCharsets.UTF_8);
        file.toFile().deleteOnExit();
        return ApiServer.start(0, file);
    }

    /** An address on this machine where nothing listens. */
    static String deadUrl() throws IOException {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        return "http://127.0.0.1:" + port + "/";
    }

    /** Points the config service list at the given URLs and starts the app from its launcher. */
    static AppDriver launch(String serviceUrls) {
        new SettingsStore(RuntimeEnvironment.getApplication()).setConfigServiceUrls(serviceUrls);
        return new AppDriver().launch();
    }

    static String configUrl(String base) {
        return base + "api/v1.0/config/get";
    }
}
