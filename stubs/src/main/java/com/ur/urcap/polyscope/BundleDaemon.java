// Stand-in for PolyScope (Universal Robots' teach pendant program), the host that loads this URCap.
// A daemon whose files come from the bundle: they are copied to a working folder, and the executable is
// run from there as a process whose output is passed through.
package com.ur.urcap.polyscope;

import com.ur.urcap.api.contribution.DaemonContribution;

import org.osgi.framework.Bundle;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;

public class BundleDaemon implements DaemonContribution {

    private final Bundle bundle;
    private final URL executable;
    private final File folder;
    private Process process;

    public BundleDaemon(Bundle bundle, URL executable) throws IOException {
        this.bundle = bundle;
        this.executable = executable;
        folder = Files.createTempDirectory("polyscope-daemon").toFile();
    }

    @Override
    public void installResource(URL url) {
        Enumeration<URL> entries = bundle.findEntries(url.getPath(), "*", true);
        while (entries != null && entries.hasMoreElements()) {
            URL entry = entries.nextElement();
            if (entry.getPath().endsWith("/")) {
                continue;
            }
            File file = new File(folder, entry.getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = entry.openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Override
    public synchronized void start() {
        if (process != null && process.isAlive()) {
            return;
        }
        File file = new File(folder, executable.getPath());
        file.setExecutable(true);
        try {
            process = new ProcessBuilder(file.getPath()).directory(file.getParentFile()).inheritIO().start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public synchronized void stop() {
        if (process != null) {
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            process = null;
        }
    }

    @Override
    public synchronized State getState() {
        if (process != null && process.isAlive()) {
            return State.RUNNING;
        }
        return process == null || process.exitValue() == 0 ? State.STOPPED : State.ERROR;
    }
}
