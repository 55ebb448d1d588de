package com.velvilia.pubserver.plugin;

import com.velvilia.pubserver.config.PluginConfig;
import com.velvilia.pubserver.plugin.annotation.PubServerPluginLibrary;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the PubServer base class of a plug-in library's control bean. It logs the library's
 * start and stop, and reads plug-in configs from the folder that the system property
 * pubserver.config.dir names.
 */
public abstract class PluginLibraryControl {

    public enum PluginType { GUI }

    private static final Logger LOGGER = LoggerFactory.getLogger(PluginLibraryControl.class);

    public void startup() {
        log("started");
    }

    public void shutdown() {
        log("stopped");
    }

    private void log(String event) {
        PubServerPluginLibrary library = getClass().getAnnotation(PubServerPluginLibrary.class);
        LOGGER.info("Plugin library {} ({}, version {}) {}", library.label(), library.id(), library.version(), event);
    }

    /**
     * @return one config per file in &lt;pubserver.config.dir&gt;/&lt;pluginName&gt;/, read on every call;
     * empty where there is no such folder
     */
    public List<PluginConfig> getConfigForPlugin(String pluginName) {
        List<PluginConfig> result = new ArrayList<>();
        String dir = System.getProperty("pubserver.config.dir");
        File[] files = dir == null ? null : new File(dir, pluginName).listFiles(File::isFile);
        if (files != null) {
            for (File file : files) {
                result.add(new PluginConfig(file));
            }
        }
        return result;
    }
}
