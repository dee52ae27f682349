package com.valderen;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts the stand-in server (stubs/server/server.js) from its seed data on the port that the app's
 * strings name, before each test, and stops it after; keeps the lines that it prints.
 */
public class StandInServer extends ExternalResource {

    public final List<String> output = Collections.synchronizedList(new ArrayList<String>());
    private Process process;

    @Override
    protected void before() throws IOException {
        process = new ProcessBuilder("node", "stubs/server/server.js", "8099").redirectErrorStream(true).start();
        final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String first = reader.readLine();
        if (first == null || !first.startsWith("listening")) {
            throw new IllegalStateException("the stand-in server did not start: " + first);
        }
        Thread copier = new Thread(() -> {
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    output.add(line);
                }
            } catch (IOException ignored) {
            }
        });
        copier.setDaemon(true);
        copier.start();
    }

    @Override
    protected void after() {
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
