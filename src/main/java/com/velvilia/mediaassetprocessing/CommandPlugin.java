/*
 * Stateless bean, reached through CommandPluginLocal, that loads this library's media processor
 * configuration and derives the convert command path from it. getMediaProcessorConfig asks the
 * injected library control for the configs registered under MAPPED_NAME, picks the base and custom
 * files by name, and merges them with ConfigMergeUtility. getConvertPath calls it on every
 * invocation and falls back to a default command name.
 */
package com.velvilia.mediaassetprocessing;

import com.velvilia.pubserver.config.ConfigMergeUtility;
import com.velvilia.pubserver.config.PluginConfig;
import com.velvilia.pubserver.mediaassetmanager.CommandPluginLocal;
import com.velvilia.pubserver.mediaassetmanager.MediaProcessorConfig;
import com.velvilia.pubserver.plugin.PluginControlDefault;
import com.velvilia.pubserver.plugin.annotation.PubServerPlugin;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plugin for library MediaAsset Processing
 */
@Stateless(mappedName = CommandPlugin.MAPPED_NAME)
@Local(CommandPluginLocal.class)
@PubServerPlugin
public class CommandPlugin extends PluginControlDefault implements CommandPluginLocal {
    /**
     * MAPPED_NAME Attribute
     */
    public static final String MAPPED_NAME = "com.velvilia.mediaassetprocessing.CommandPlugin";
    
    /**
     * CONFIG_FILE_NAME Attribute
     */
    private static final String CONFIG_FILE_NAME = "MediaProcessorConfig.xml";
    
    /**
     * CUSTOM_CONFIG_FILE_NAME Attribute
     */
    private static final String CUSTOM_CONFIG_FILE_NAME = "custom_MediaProcessorConfig.xml";
    
    /**
     * LOGGER Attribute
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(CommandPlugin.class);
    
    /**
     * libControl Attribute
     */
    @EJB
    private MediaAssetProcessingLibraryControl libControl;
    
    /**
     * Method getMediaProcessorConfig returns the mediaProcessorConfig of this CommandPlugin object
     * @return the mediaProcessorConfig (MediaProcessorConfig) of this CommandPlugin object
     */
    @Override
    public MediaProcessorConfig getMediaProcessorConfig() {
        // Either stays null when no config entry with the matching name is found, and is then
        // passed to the merge as null.
        MediaProcessorConfig result = null;
        MediaProcessorConfig resultCustom = null;
        List<PluginConfig> configs = libControl.getConfigForPlugin(MAPPED_NAME);
        for(PluginConfig config: configs){
            // Null entries are skipped, and names must match exactly, including case.
            if(config != null && config.getName().equals(CONFIG_FILE_NAME)){
                result = config.getCustomConfig(MediaProcessorConfig.class);
            }
            if(config != null && config.getName().equals(CUSTOM_CONFIG_FILE_NAME)){
                resultCustom = config.getCustomConfig(MediaProcessorConfig.class);
            }
            // Scanning stops as soon as both files are found, so later entries with the same names
            // are never read.
            if(result != null && resultCustom != null){
                break;
            }
        }
        // Base config goes first and custom config second; either may be null here.
        return ConfigMergeUtility.mergeConfigs(result, resultCustom);
    }

    /**
     * Method getConvertPath returns the convertPath of this CommandPlugin object
     * @return the convertPath (String) of this CommandPlugin object
     */
    @Override
    public String getConvertPath(){
        // Default when there is no config or its convertPath is null or empty, for example an
        // empty string still yields "convert".
        String result = "convert";
        
        // The configs are fetched and merged again on each call, since nothing is cached.
        MediaProcessorConfig config = getMediaProcessorConfig();
        if(config != null){
            String tmp = config.getConvertPath();
            if(tmp != null && !tmp.isEmpty()){
                result = tmp;
            }
        }
        return result;
    }
}
