/*
 * Tests the CommandPlugin bean's config lookup through OpenEJB's embedded container. Each check
 * first writes XML config files into a new temp folder and points the pubserver.config.dir system
 * property at it. It then reads back the convertPath the bean reports. The tests expect the
 * custom_ file to win over the base file, other files to be ignored, and "convert" when neither
 * file gives a value.
 */
package com.velvilia.mediaassetprocessing;

import static com.velvilia.mediaassetprocessing.example.PreviewExample.JNDI_PREFIX;
import static org.junit.jupiter.api.Assertions.*;

import com.velvilia.pubserver.mediaassetmanager.CommandPluginLocal;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.ejb.embeddable.EJBContainer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandPluginTest {

    /**
     * Static and started once in start(), so every test uses the same bean, and configs changes
     * only the system property between calls.
     */
    private static EJBContainer container;
    private static CommandPluginLocal plugin;

    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws Exception {
        container = EJBContainer.createEJBContainer();
        plugin = (CommandPluginLocal) container.getContext().lookup(JNDI_PREFIX + "CommandPlugin");
    }

    @AfterAll
    static void stop() {
        container.close();
        // The property names a folder under a @TempDir that JUnit deletes after each test, so
        // clearing it leaves no stale path for later tests.
        System.clearProperty("pubserver.config.dir");
    }

    /**
     * Points the config folder at a new folder holding the given files, name and convert path in turns
     */
    private void configs(String... nameAndPath) throws Exception {
        // Each call makes a new folder, so files from an earlier call in the same test are not
        // seen.
        Path root = Files.createTempDirectory(dir, "config");
        Path folder = Files.createDirectories(root.resolve(CommandPlugin.MAPPED_NAME));
        // Steps by two: nameAndPath[i] is a file name and nameAndPath[i + 1] its convert path.
        for (int i = 0; i < nameAndPath.length; i += 2) {
            Files.writeString(folder.resolve(nameAndPath[i]),
                "<mediaProcessorConfig><convertPath>" + nameAndPath[i + 1] + "</convertPath></mediaProcessorConfig>");
        }
        // Set after the files exist; the tests expect the bean to read the folder on each call
        // rather than keep an earlier config.
        System.setProperty("pubserver.config.dir", root.toString());
    }

    @Test
    void customConfigWinsOverBase() throws Exception {
        // other.xml holds its own convertPath but must not change the result.
        configs("MediaProcessorConfig.xml", "/usr/bin/convert", "custom_MediaProcessorConfig.xml", "/opt/im/convert", "other.xml", "/other");
        assertEquals("/opt/im/convert", plugin.getMediaProcessorConfig().getConvertPath());
        assertEquals("/opt/im/convert", plugin.getConvertPath());
    }

    @Test
    void convertPathComesFromBaseOrDefaults() throws Exception {
        configs("MediaProcessorConfig.xml", "/usr/bin/convert");
        assertEquals("/usr/bin/convert", plugin.getConvertPath());

        // With no files there is no config at all, and the path falls back to "convert".
        configs();
        assertNull(plugin.getMediaProcessorConfig());
        assertEquals("convert", plugin.getConvertPath());

        // An empty convertPath counts as unset and also gives "convert".
        configs("custom_MediaProcessorConfig.xml", "");
        assertEquals("convert", plugin.getConvertPath());
    }
}
