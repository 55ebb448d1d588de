package com.velvilia.pubserver.config;

import java.io.File;

import javax.xml.bind.JAXB;

/**
 * Stand-in for a PubServer plug-in config: one file of the plug-in's config folder.
 */
public class PluginConfig {
    private final File file;

    public PluginConfig(File file) {
        this.file = file;
    }

    public String getName() {
        return file.getName();
    }

    /**
     * @return the file's XML unmarshalled into type
     */
    public <T> T getCustomConfig(Class<T> type) {
        return JAXB.unmarshal(file, type);
    }
}
